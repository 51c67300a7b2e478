/*
 * Shifts a round index into one shared range: WHERE indices start 21 later, so 3 becomes 24, and
 * any mode other than WHAT or WHERE gives 0.
 */
package com.nornelio.worldexplorer.entities;

public class RoundOffsets
{
	public static int adjustRoundIndex(int gameMode, int roundIndex)
	{
		int index = 0;
		
		switch (gameMode)
		{
			case GameModeLabel.MODE_WHAT:
				index = roundIndex;
				break;

			case GameModeLabel.MODE_WHERE:
				index = roundIndex + 21;
		}
		
		return index;
	}
}
