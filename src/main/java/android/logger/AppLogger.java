/*
 * Five level methods over android.util.Log. Each uses prefix as the Android log tag and builds the
 * text as tag + " " + message, so the tag "[Test]" and the message "after" become "[Test] after".
 */
package android.logger;

import android.util.Log;

/**
 * Writes to the system log under the caller's prefix, and only while DEBUG is on.
 */
public class AppLogger {
	/**
	 * Public and static, so one assignment switches logging for the whole process until something
	 * sets it back.
	 */
	public static boolean DEBUG = false;

	public static void LoggerD(String prefix, String tag, String message) {
		if (DEBUG) Log.d(prefix, tag + " " + message);
	}

	public static void LoggerE(String prefix, String tag, String message) {
		if (DEBUG) Log.e(prefix, tag + " " + message);
	}

	public static void LoggerI(String prefix, String tag, String message) {
		if (DEBUG) Log.i(prefix, tag + " " + message);
	}

	public static void LoggerV(String prefix, String tag, String message) {
		if (DEBUG) Log.v(prefix, tag + " " + message);
	}

	public static void LoggerW(String prefix, String tag, String message) {
		if (DEBUG) Log.w(prefix, tag + " " + message);
	}
}
