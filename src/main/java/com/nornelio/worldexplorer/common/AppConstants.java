/*
 * Holds app-wide static settings. These are a consent state that is set up lazily and read by the
 * ad-visibility checks, the package name used for preference lookups, and fixed server endpoint
 * constants.
 */
package com.nornelio.worldexplorer.common;

import android.content.Context;

@SuppressWarnings("WeakerAccess,unused")
public class AppConstants {
    /**
     * Consent states. Only STATE_SHOWN and STATE_ACCEPTED make isAdFree true, and only
     * STATE_ACCEPTED counts as full consent.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_ACCEPTED = 3;
    private static int adConsentState = STATE_NONE;
    public static boolean consentChecked = false;

    public static boolean isAdFree(Context context) {
        // The first call from either query sets up the state through initConsent.
        // STATE_INITIALIZED is neither shown nor accepted, so the result right after that is
        // false.
        if (adConsentState == STATE_NONE)
            initConsent(context);

        return adConsentState == STATE_SHOWN || adConsentState == STATE_ACCEPTED;
    }

    public static boolean hasFullConsent(Context context) {
        if (adConsentState == STATE_NONE)
            initConsent(context);

        return adConsentState == STATE_ACCEPTED;
    }


    /**
     * Moves the state to STATE_INITIALIZED without reading context, so later queries no longer see
     * STATE_NONE and do not call it again.
     */
    public static void initConsent(Context context) {
        adConsentState = STATE_INITIALIZED;
    }

    private static final String PACKAGE_NAME = "com.nornelio.worldexplorer";

    public static String getPackageName() {
        return PACKAGE_NAME;
    }

    public static final String BASE_URL = "http://www.appstudio.example/";
    public static final String UPDATE_URL = "http://www.appstudio.example/projects/worldexplorer/update.php";
    public static final String CRASH_URL = "http://www.appstudio.example/projects/worldexplorer/crash.php";
    public static final String MAP_URL = "http://www.appstudio.example/projects/worldexplorer/map_v01.html";
    public static final String CREATE_URL = "http://www.appstudio.example/projects/worldexplorer/create.php";
    public static final String DATABASE_URL = "http://www.appstudio.example/projects/worldexplorer/database.php";
}
