// Stand-in for the consent SDK (not served on Maven Central): there is no consent server here, so a request is answered at once with the status held for
// the app, UNKNOWN until a test's own call sets another; the user's location is unknown.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance = null;

    private final Context appContext;
    /**
     * Kept in memory only and lost with a new application context; the SDK stores the status in
     * the app's preferences.
     */
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application. */
    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ConsentInformation(context.getApplicationContext());
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(consentStatus);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
