// Stand-in for the ad SDK (not served on Maven Central): the ad events listener.
package com.google.android.gms.ads;

public abstract class AdListener {
}
