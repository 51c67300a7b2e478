// Stand-in for the ad SDK (not served on Maven Central): what initialisation reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
