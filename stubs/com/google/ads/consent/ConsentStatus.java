// Stand-in for the consent SDK (not served on Maven Central): the stored consent choices.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
