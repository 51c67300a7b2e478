/*
 * Remembers which help screens were shown as bits in one int. The int is read lazily from
 * preferences into a static cache and written back on each change.
 */
package com.nornelio.worldexplorer.entities;

import android.content.Context;
import android.preferences.PreferencesManager;

import com.nornelio.worldexplorer.common.AppConstants;
import com.nornelio.worldexplorer.common.WeLogger;

public class HelpMask
{
	private static final String TAG = "[Help]";
	
	public static final int FLAG_ONE = 1 << 0;
	public static final int FLAG_TWO = 1 << 1;
	public static final int FLAG_FOUR = 1 << 2;
	public static final int FLAG_EIGHT = 1 << 3;
	public static final int FLAG_SIXTEEN = 1 << 4;

	public static final int FLAG_EIGHTEEN = 1 << 1 | 1 << 4;
	public static final int FLAG_TWENTY = 1 << 2 | 1 << 4;
	

	/**
	 * -1 means not loaded yet, and the first call to either method reads the stored value.
	 */
	private static int mask = -1;

	public static boolean shouldShowHelp(Context context, int flag)
	{
		if (mask == -1) mask = PreferencesManager.getHelpMask(context, AppConstants.getPackageName());
		
		WeLogger.debug(TAG, "mask = " + mask);
	
		// A combined flag such as FLAG_TWENTY (4 | 16) shows help only if neither of its bits is
		// set.
		return ((mask & flag) == 0);
	}


	public static void markHelpShown(Context context, int flag)
	{
		if (mask == -1) mask = PreferencesManager.getHelpMask(context, AppConstants.getPackageName());
		
		mask = mask | flag;			
		PreferencesManager.setHelpMask(context, AppConstants.getPackageName(), mask);
	}
}
