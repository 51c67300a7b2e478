/*
 * Round sizes 5, 10 and 20, with the string resource that names each. Any other size, including
 * ROUND_NONE, gets the label for 5.
 */
package com.nornelio.worldexplorer.entities;

import com.nornelio.worldexplorer.R;

public class RoundLabels
{
	public static final int ROUND_NONE = 0;

	public static final int ROUND_SHORT = 5;
	public static final int ROUND_MEDIUM = 10;
	public static final int ROUND_LONG = 20;
	
	public static final String KEY_PREFIX = "round";

	
	public static int getLabel(int roundSize)
	{
		switch (roundSize)
		{
			case ROUND_LONG: return R.string.round_20;
			case ROUND_MEDIUM: return R.string.round_10;
			case ROUND_SHORT: return R.string.round_05;
		}
		
		return R.string.round_05;
	}
}
