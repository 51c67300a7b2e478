// Stand-in for the ad SDK (not served on Maven Central): the AdMob adapter class, used as the key of its extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
