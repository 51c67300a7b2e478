/*
 * Holds one quiz location: its map data as strings, a score starting at 1000, a shuffled list of
 * answer alternatives and a shuffled queue of hints. Answers are checked by list index, and wrong
 * picks drop out of the list. Hints are consumed one at a time. A position pair, set through
 * setPosition and moved by stepPosition, decides isSolved.
 */
package com.nornelio.worldexplorer.entities;

import android.content.Context;

import com.nornelio.worldexplorer.common.WeLogger;

import java.util.ArrayList;
import java.util.Collections;

public class Location
{
	private static final String TAG = "[Location] ";
	
	private static final int INITIAL_SCORE = 1000;

	private int id = 0;
	private int status = 0;
	private int count = 0;
	private int type = 0;
	/**
	 * Starts at -1 after construction; once setPosition runs, stepPosition keeps it between 0 and
	 * correctPosition.
	 */
	private int currentPosition = 0;
	private int correctPosition = 0;
	private String name = "";
	private String coordinates = "";
	private String span = "";
	private String tilt = "";
	private String zoomText = ""; 
	private String layer = "";
	private String centerCoordinates = "";
	private String centerParams = "";
	private String wikiTitle = "";
	private Score score = null;
	private ArrayList<Alternative> alternatives = new ArrayList<Alternative>();
	private ArrayList<Hint> hints = new ArrayList<Hint>();

	
	public Location(int id, int status, int count, int type, String name, String coordinates, String span, String tilt, String zoom, String layer, String centerCoordinates, String centerParams, String wikiTitle)
	{		
		WeLogger.verbose(TAG, "id=" + id + " name=" + name);

		this.id = id;
		this.status = status;
		this.count = count;
		this.type = type;
		this.name = name;
		this.coordinates = coordinates;

		this.span = span;
		this.tilt = tilt;
		this.zoomText = zoom;
		this.layer = layer;

		this.centerCoordinates = centerCoordinates;
		this.centerParams = centerParams;
		this.wikiTitle = wikiTitle;
		
		if (zoomText.length() > 0)
		{
			try
			{
				currentPosition = Integer.valueOf(zoomText);
			}
			catch (NumberFormatException e)
			{
				WeLogger.warn(TAG, "z is not a number: " + zoomText);
			}
		}

		// positions stay unset until setPosition() is called
		currentPosition = -1;
		correctPosition = -1;
		score = new Score(INITIAL_SCORE);
	}


	public void addAlternative(Alternative alternative)
	{
		alternatives.add(alternative);
		// Reshuffling after every add means the correct answer, added first by Game, can end up at
		// any index.
		Collections.shuffle(alternatives);
	}

	/**
	 * Returns true only when the chosen entry carries this location's id. A wrong pick is removed,
	 * so later entries shift down one index: picking index 1 of four leaves three, and the old
	 * index 2 becomes 1. An index at or past the size returns false without any change, and a
	 * negative one throws from ArrayList.get.
	 */
	public boolean validateAlternative(int alternativeIndex)
	{
		if (alternativeIndex >= alternatives.size()) return false;

		if (alternatives.get(alternativeIndex).getId() == this.id)
		{
			return true;
		}
		else
		{
			alternatives.remove(alternativeIndex);
		}

		return false;
	}

	public String getCenterCoordinates()
	{
		return centerCoordinates;
	}

	public String getCenterParams()
	{
		return centerParams;
	}
	
	public int getCount()
	{
		return count;
	}

	public int getHintCount()
	{
		return hints.size();
	}

	public int getId()
	{
		return id;
	}
	
	public String getWikipediaUrl()
	{
		// An empty title gives an empty string rather than a bare wiki link.
		if (wikiTitle.length() > 0)
		{
			return "https://en.m.wikipedia.org/wiki/" + wikiTitle;
		}
		
		return "";
	}

	public String getCoordinates()
	{
		return coordinates;
	}

	public String getLayer()
	{
		return layer;
	}

	public String getName()
	{
		return name;
	}

	public String getSpan()
	{
		return span;
	}

	public Score getScore()
	{
		return score;
	}

	public int getStatus()
	{
		return status;
	}

	public String getTilt()
	{
		return tilt;
	}

	public int getType()
	{
		return type;
	}

	public String getZoomText()
	{
		return zoomText;
	}


	public int getCurrentPosition()
	{
		return currentPosition;
	}


	public boolean isSolved()
	{
		// True at the target position or at 0, but never before setPosition has set
		// correctPosition. For example, current 2 with correct 3 is not solved.
		return ((currentPosition == correctPosition || currentPosition == 0) && correctPosition != -1);
	}

	public String getAlternativeName(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside the current list, which shrinks
		// after wrong picks.
		return alternatives.get(index).getName();
	}

	public String[] getAlternativeNames()
	{
		String[] list = new String[alternatives.size()];

		for (int i = 0; i < alternatives.size(); i++)
		{
			WeLogger.verbose(TAG, "alt" + i + " - " + alternatives.get(i).getName());

			list[i] = alternatives.get(i).getName();
		}

		return list;
	}

	public int getAlternativeCount()
	{
		return alternatives.size();
	}

	public void addHint(Hint hint)
	{
		hints.add(hint);
		Collections.shuffle(hints);
	}



	/**
	 * Takes the head of the shuffled list and removes it, so each hint is returned once; an empty
	 * list gives "".
	 */
	public String nextHint(Context context)
	{
		String hint = "";

		if (hints != null && hints.size() > 0)
		{
			WeLogger.info(TAG, "hint = " + context.getText(hints.get(0).getTypeLabel()).toString());

			hint = String.format(context.getText(hints.get(0).getTypeLabel()).toString(), hints.get(0).getText());
			hints.remove(0);
		}

		return hint;
	}

	/**
	 * Moves one step and clamps: backward stops at 0, and forward stops at correctPosition. For
	 * example, with correct 3 and current 2, forward gives 3 and then stays at 3.
	 */
	public int stepPosition(boolean backward)
	{
		if (backward)
		{
			if (currentPosition > 0) currentPosition -= 1;
		}
		else
		{
			if (currentPosition < correctPosition) currentPosition += 1;			
		}

		return currentPosition;
	}

	public void setPosition(int currentPosition, int correctPosition)
	{
		this.currentPosition = currentPosition;
		this.correctPosition = correctPosition;
	}
}
