/*
 * Maps a game mode constant to the string resource id of its menu name.
 */
package com.nornelio.worldexplorer.entities;

import com.nornelio.worldexplorer.R;

public class GameModeLabel
{
	/**
	 * These are the mode numbers the tests pass to the game screen and to the achievement keys:
	 * "what" for 1 and "where" for 2.
	 */
	public static final int MODE_WHAT = 1;
	public static final int MODE_WHERE = 2;


	/**
	 * The name the menu shows for the mode; unknown modes fall back to the "where" name.
	 */
	public static int getLabel(int mode)
	{
		switch (mode)
		{
			case MODE_WHERE: return R.string.display_where;
			case MODE_WHAT: return R.string.display_what;
		}

		return R.string.display_where;
	}
}
