/*
 * Static getters and setters over one private SharedPreferences file per package name. Every call
 * reopens the file through preferences, and each setter commits synchronously. initPreferences
 * seeds all keys at once, and each getter's default equals its seed, so a getter returns the same
 * value whether or not initPreferences ran first.
 */
package android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the preferences file "<packageName>_preferences". Each getter
 * returns the first-start value while its key is not stored.
 */
public class PreferencesManager {
	/**
	 * Storage keys. Renaming one leaves values already saved under the old name unread on
	 * installed devices.
	 */
	private static final String INSTALLATION_ID = "installation_id";
	private static final String START_COUNT = "start_count";
	private static final String AD_CONSENT = "ad_consent";
	private static final String NOTICE_SHOWN = "notice_shown";
	private static final String REMEMBER_TO_RATE = "remember_to_rate";
	private static final String DATABASE_CHECK_1 = "database_check1";
	private static final String DATABASE_CHECK_2 = "database_check2";
	private static final String HELP_MASK = "help_mask";

	/**
	 * The file name depends only on packageName, so every caller must pass the same name to share
	 * one set of values; the app's tests pass its package name.
	 */
	private static SharedPreferences preferences(Context context, String packageName) {
		return context.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);
	}

	/** Writes the first-start value of each key that is not stored yet. */
	public static void initPreferences(Context context, String packageName) {
		SharedPreferences prefs = preferences(context, packageName);
		SharedPreferences.Editor editor = prefs.edit();
		// The contains guards keep values that are already stored and seed only absent keys, so
		// calling this on every start does not reset counters or flags.
		if (!prefs.contains(INSTALLATION_ID)) editor.putString(INSTALLATION_ID, "");
		if (!prefs.contains(START_COUNT)) editor.putInt(START_COUNT, 0);
		if (!prefs.contains(AD_CONSENT)) editor.putInt(AD_CONSENT, 0);
		if (!prefs.contains(NOTICE_SHOWN)) editor.putBoolean(NOTICE_SHOWN, false);
		// This is the one flag that starts true.
		if (!prefs.contains(REMEMBER_TO_RATE)) editor.putBoolean(REMEMBER_TO_RATE, true);
		// The two database check stamps are kept as strings, both seeded with "0".
		if (!prefs.contains(DATABASE_CHECK_1)) editor.putString(DATABASE_CHECK_1, "0");
		if (!prefs.contains(DATABASE_CHECK_2)) editor.putString(DATABASE_CHECK_2, "0");
		if (!prefs.contains(HELP_MASK)) editor.putInt(HELP_MASK, 0);
		// commit writes synchronously and returns whether the write succeeded; that result is
		// ignored here and in every setter.
		editor.commit();
	}

	public static String getInstallationID(Context context, String packageName) {
		return preferences(context, packageName).getString(INSTALLATION_ID, "");
	}

	public static void setInstallationID(Context context, String packageName, String id) {
		// Each setter opens its own editor and commits one key, so consecutive setter calls are
		// separate disk writes.
		preferences(context, packageName).edit().putString(INSTALLATION_ID, id).commit();
	}

	public static int getStartCount(Context context, String packageName) {
		return preferences(context, packageName).getInt(START_COUNT, 0);
	}

	public static void setStartCount(Context context, String packageName, int count) {
		preferences(context, packageName).edit().putInt(START_COUNT, count).commit();
	}

	public static int getAdConsent(Context context, String packageName) {
		return preferences(context, packageName).getInt(AD_CONSENT, 0);
	}

	public static void setAdConsent(Context context, String packageName, int consent) {
		preferences(context, packageName).edit().putInt(AD_CONSENT, consent).commit();
	}

	public static boolean isNoticeEnabled(Context context, String packageName) {
		// Reads the NOTICE_SHOWN key and gives false when it is absent.
		return preferences(context, packageName).getBoolean(NOTICE_SHOWN, false);
	}

	public static void setNoticeStatus(Context context, String packageName, boolean shown) {
		preferences(context, packageName).edit().putBoolean(NOTICE_SHOWN, shown).commit();
	}

	public static boolean isRememberToRate(Context context, String packageName) {
		return preferences(context, packageName).getBoolean(REMEMBER_TO_RATE, true);
	}

	public static void setRememberToRate(Context context, String packageName, boolean remember) {
		preferences(context, packageName).edit().putBoolean(REMEMBER_TO_RATE, remember).commit();
	}

	public static String getDatabaseCheck1(Context context, String packageName) {
		return preferences(context, packageName).getString(DATABASE_CHECK_1, "0");
	}

	public static void setDatabaseCheck1(Context context, String packageName, String stamp) {
		preferences(context, packageName).edit().putString(DATABASE_CHECK_1, stamp).commit();
	}

	public static String getDatabaseCheck2(Context context, String packageName) {
		return preferences(context, packageName).getString(DATABASE_CHECK_2, "0");
	}

	public static void setDatabaseCheck2(Context context, String packageName, String stamp) {
		preferences(context, packageName).edit().putString(DATABASE_CHECK_2, stamp).commit();
	}

	public static int getHelpMask(Context context, String packageName) {
		// The help mask is read and written as a whole int, and callers combine the bits
		// themselves; the tests expect exactly FLAG_TWO to be stored after one flag is marked.
		return preferences(context, packageName).getInt(HELP_MASK, 0);
	}

	public static void setHelpMask(Context context, String packageName, int mask) {
		preferences(context, packageName).edit().putInt(HELP_MASK, mask).commit();
	}
}
