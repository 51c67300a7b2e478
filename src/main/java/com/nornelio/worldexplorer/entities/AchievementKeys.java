/*
 * Maps a finished round to one achievement key string from the game mode, round size and score.
 * Each mode and size pair has a perfect key and a plain finish key. A round counts as perfect only
 * when the score equals 1000 points per round unit. Type 3 yields the location-creation key, and
 * any other combination yields an empty string.
 */
package com.nornelio.worldexplorer.entities;

public class AchievementKeys
{
	public static final String FINISH_WHAT_ROUND_5 = "finish.what.round05";
	public static final String FINISH_WHAT_ROUND_10 = "finish.what.round10";
	public static final String FINISH_WHAT_ROUND_20 = "finish.what.round20";
	public static final String PERFECT_WHAT_ROUND_5 = "perfect.what.round05";
	public static final String PERFECT_WHAT_ROUND_10 = "perfect.what.round10";
	public static final String PERFECT_WHAT_ROUND_20 = "perfect.what.round20";
	public static final String FINISH_WHERE_ROUND_5 = "finish.where.round05";
	public static final String FINISH_WHERE_ROUND_10 = "finish.where.round10";
	public static final String FINISH_WHERE_ROUND_20 = "finish.where.round20";
	public static final String PERFECT_WHERE_ROUND_5 = "perfect.where.round05";
	public static final String PERFECT_WHERE_ROUND_10 = "perfect.where.round10";
	public static final String PERFECT_WHERE_ROUND_20 = "perfect.where.round20";
	public static final String CREATE_LOCATION = "misc.create.location";
	
	public static String achievementKey(int type, int roundSize, int score)
	{
		// For example, roundSize 10 needs exactly 10000, and 9990 falls back to the finish key;
		// 1000 is the same value as Location's INITIAL_SCORE.
		boolean isPerfectRound = (score == 1000 * roundSize);
		
		switch (type)
		{
			case GameModeLabel.MODE_WHAT:

				if (roundSize == RoundLabels.ROUND_SHORT)
				{ 
					return (isPerfectRound ? PERFECT_WHAT_ROUND_5 : FINISH_WHAT_ROUND_5);
				}
				else if (roundSize == RoundLabels.ROUND_MEDIUM)
				{
					return (isPerfectRound ? PERFECT_WHAT_ROUND_10 : FINISH_WHAT_ROUND_10);
				}
				else if (roundSize == RoundLabels.ROUND_LONG)
				{
					return (isPerfectRound ? PERFECT_WHAT_ROUND_20 : FINISH_WHAT_ROUND_20);
				}
				// A size other than 5, 10 or 20 leaves the switch and ends at the empty-string
				// return.
				break;
				
			case GameModeLabel.MODE_WHERE:
				
				if (roundSize == RoundLabels.ROUND_SHORT)
				{ 
					return (isPerfectRound ? PERFECT_WHERE_ROUND_5 : FINISH_WHERE_ROUND_5); 
				}
				else if (roundSize == RoundLabels.ROUND_MEDIUM)
				{
					return (isPerfectRound ? PERFECT_WHERE_ROUND_10 : FINISH_WHERE_ROUND_10); 
				}
				else if (roundSize == RoundLabels.ROUND_LONG)
				{
					return (isPerfectRound ? PERFECT_WHERE_ROUND_20 : FINISH_WHERE_ROUND_20); 
				}
				break;

			// Ignores both roundSize and score.
			case 3:
				
				return CREATE_LOCATION;
		}
		
		// Reached for unknown types or sizes; the empty string stands for no matching key.
		return "";		
	}
}
