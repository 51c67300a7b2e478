/*
 * Static logging facade. Each level method forwards to the matching AppLogger call with the fixed
 * "[WE]" prefix plus the caller's tag, and enableLogs sets AppLogger.DEBUG to true.
 */
package com.nornelio.worldexplorer.common;

import android.logger.AppLogger;

public class WeLogger {
    private static final String LOG_TAG_WE = "[WE]";
    private static final String LOG_TAG_LOGGER = "[Logger]";


    public static void debug(String tag, String message) {
        AppLogger.LoggerD(LOG_TAG_WE, tag, message);
    }

    public static void error(String tag, String message) {
        AppLogger.LoggerE(LOG_TAG_WE, tag, message);
    }

    public static void info(String tag, String message) {
        AppLogger.LoggerI(LOG_TAG_WE, tag, message);
    }

    public static void verbose(String tag, String message) {
        AppLogger.LoggerV(LOG_TAG_WE, tag, message);
    }

    public static void warn(String tag, String message) {
        AppLogger.LoggerW(LOG_TAG_WE, tag, message);
    }

    public static void enableLogs() {
        AppLogger.DEBUG = true;

        // Routed through info, so this line carries both the "[WE]" prefix and the "[Logger]" tag.
        info(LOG_TAG_LOGGER, "logs enabled");
    }
}
