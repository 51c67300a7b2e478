package com.nornelio.worldexplorer.entities;

import com.nornelio.worldexplorer.common.WeLogger;

public class Score
{
	private static final String TAG = "[Score]";

	private int points = 0;


	public Score(int points)
	{
		WeLogger.verbose(TAG, "new score: " + points);

		this.points = points;
	}

	/**
	 * Never drops below zero, e.g. 30 less 50 gives 0.
	 */
	public void subtract(int value)
	{
		WeLogger.debug(TAG, "decrease score by: " + value);

		points -= value;

		if (points < 0) points = 0;
	}

	/**
	 * Unlike subtract, there is no clamp here.
	 */
	public void add(int value)
	{
		WeLogger.debug(TAG, "increase score by: " + value);

		points += value;
	}


	public int getPoints()
	{
		return points;
	}
}
