/*
 * Builds one game round from the database and hands its locations out in order through
 * nextLocation. Each location gets its correct name plus random wrong names as alternatives, along
 * with its hints. Loading happens once, in the constructor, through createGame. An empty id string
 * picks random locations for the mode and size; otherwise the listed ids are loaded. The game's
 * own score starts at 0, and finish only sets the flag that isFinished reads.
 */
package com.nornelio.worldexplorer.entities;

import android.content.Context;
import android.database.Cursor;

import com.nornelio.worldexplorer.common.WeLogger;
import com.nornelio.worldexplorer.database.CoordinateConverter;
import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;

import java.util.ArrayList;

public class Game
{
	private static final String TAG = "[Game]";

	/**
	 * Default number of alternatives per location, counting the correct one.
	 */
	private static final int DEFAULT_LIMIT = 8;
	/**
	 * Start zoom levels per mode, returned by getStartZoom.
	 */
	private static final int MODE_WHERE_ZOOM = 8;
	private static final int MODE_WHAT_ZOOM = 15;

	private int mode = 0;
	private int roundSize = 0;
	private boolean finished = false;
	private ArrayList<Location> locations = new ArrayList<Location>();
	/**
	 * Index of the next location nextLocation will return, which also equals how many have been
	 * handed out.
	 */
	private int locationIndex = 0;
	private Score score = null;
	
	
	/**
	 * Loads specific locations in the WHAT mode with a short round and one alternative, so no
	 * wrong names are requested.
	 */
	public Game(Context context, String locationIds)
	{
		this(context, GameModeLabel.MODE_WHAT, RoundLabels.ROUND_SHORT, 1, locationIds);
	}
	
	
	public Game(Context context, int mode, int roundSize)
	{	
		// An empty id string makes createGame pick random locations.
		this(context, mode, roundSize, DEFAULT_LIMIT, "");
	}

	
	public Game(Context context, int mode, int roundSize, int maxAlternatives, String locationIds)
	{		
		this.mode = mode;
		this.roundSize = roundSize;

		createGame(context, mode, roundSize, maxAlternatives, locationIds);
	}

	public int getStageIndex()
	{
		return stageIndexOf(this.mode, this.roundSize);
	}


	/**
	 * Maps mode and size to a stage from 0 to 5: WHAT with 5, 10 or 20 gives 0, 1 or 2, and WHERE
	 * gives 3, 4 or 5. For example, WHERE with 10 gives 4, and any other pair returns -1.
	 */
	public static int stageIndexOf(int mode, int roundSize)
	{
		switch (mode)
		{
			case GameModeLabel.MODE_WHAT:
				if (roundSize == RoundLabels.ROUND_SHORT) return 0;
				else if (roundSize == RoundLabels.ROUND_MEDIUM) return 1;
				else if (roundSize == RoundLabels.ROUND_LONG) return 2;
			case GameModeLabel.MODE_WHERE:
				if (roundSize == RoundLabels.ROUND_SHORT) return 3;
				else if (roundSize == RoundLabels.ROUND_MEDIUM) return 4;
				else if (roundSize == RoundLabels.ROUND_LONG) return 5;				
		}

		return -1;
	}


	public int getStartZoom()
	{
		switch (mode)
		{
			case GameModeLabel.MODE_WHAT:
				return MODE_WHAT_ZOOM;

			case GameModeLabel.MODE_WHERE:
				return MODE_WHERE_ZOOM;
		}
		// Any mode other than WHAT or WHERE gets -1.
		return -1;
	}

	
	private void createGame(Context context, int mode, int roundSize, int maxAlternatives, String locationIds)
	{
		WeLogger.debug(TAG, "createGame(" + roundSize + ", " + maxAlternatives + ")");


		// Score, list and index are reset before loading, so nextLocation starts from the first
		// loaded row.
		score = new Score(0);

		locations.clear();
		locationIndex = 0;

		Cursor cursor = null;

		if (locationIds.length() == 0)
		{
			cursor = SafeDatabaseAdapter.queryRandomLocations(context, mode, roundSize);
		}
		else
		{
			cursor = SafeDatabaseAdapter.queryLocationsByIds(context, locationIds);
		}

		// A null cursor leaves the game with no locations, so nextLocation returns null at once.
		if (cursor != null)
		{
			if (cursor.getCount() == 0)
			{
				WeLogger.warn("", "no locations available");
			}			
			else
			{
				Location location = null;
				cursor.moveToFirst();

				do
				{
					// getColumnIndexOrThrow throws IllegalArgumentException if the query result
					// lacks any of these columns.
					int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
					int status = cursor.getInt(cursor.getColumnIndexOrThrow("location_status"));
					int count = cursor.getInt(cursor.getColumnIndexOrThrow("location_count"));
					int type = cursor.getInt(cursor.getColumnIndexOrThrow("location_type"));
					String name = cursor.getString(cursor.getColumnIndexOrThrow("location_name"));
					String coordinates = cursor.getString(cursor.getColumnIndexOrThrow("location_ll"));
					String span = cursor.getString(cursor.getColumnIndexOrThrow("location_spn"));
					String tilt = cursor.getString(cursor.getColumnIndexOrThrow("location_t"));
					String zoomText = cursor.getString(cursor.getColumnIndexOrThrow("location_z"));
					String layer = cursor.getString(cursor.getColumnIndexOrThrow("location_layer"));
					String centerCoordinates = cursor.getString(cursor.getColumnIndexOrThrow("location_cbll"));
					String centerParams = cursor.getString(cursor.getColumnIndexOrThrow("location_cbp"));
					String wikiTitle = cursor.getString(cursor.getColumnIndexOrThrow("location_info"));

					// Location stores only the converted strings; the raw column values are not
					// kept.
					coordinates = CoordinateConverter.adjustCoordinatesFine(coordinates, name.length());
					centerCoordinates = CoordinateConverter.adjustCoordinates(centerCoordinates, name.length());
					centerParams = CoordinateConverter.normalizeCoordinates(centerParams, name.length());

					location = new Location(id, status, count, type, name, coordinates, span, tilt, zoomText, layer, centerCoordinates, centerParams, wikiTitle);

					// The location's own id and name go in first as the correct answer, and
					// validateAlternative later matches by this id.
					location.addAlternative(new Alternative(id, name));

					// Asks for one fewer than maxAlternatives so the total, with the correct one,
					// stays at most maxAlternatives; for example, 8 gives up to 7 wrong names.
					Cursor alternativesCursor = SafeDatabaseAdapter.queryRandomLocationsExcluding(context, id, mode, maxAlternatives - 1);

					if (alternativesCursor != null)
					{
						if (alternativesCursor.getCount() == 0)
						{
							WeLogger.warn(name, "no alternatives available");
						}
						else
						{
							alternativesCursor.moveToFirst();

							do
							{
								int alternativeId = alternativesCursor.getInt(alternativesCursor.getColumnIndexOrThrow("_id"));
								String alternativeName = alternativesCursor.getString(alternativesCursor.getColumnIndexOrThrow("location_name"));

								location.addAlternative(new Alternative(alternativeId, alternativeName));
							}
							while (alternativesCursor.moveToNext());
						}

						// Each cursor is closed once read, including when it returned no rows.
						alternativesCursor.close();
					}

					Cursor hintsCursor = SafeDatabaseAdapter.queryHintsByLocation(context, id);

					if (hintsCursor != null)
					{
						if (hintsCursor.getCount() == 0)
						{
							WeLogger.warn(name, "no hints available");
						}
						else
						{
							hintsCursor.moveToFirst();

							do
							{
								int hintId = hintsCursor.getInt(hintsCursor.getColumnIndexOrThrow("_id"));
								int hintStatus = hintsCursor.getInt(hintsCursor.getColumnIndexOrThrow("hint_status"));
								int hintCount = hintsCursor.getInt(hintsCursor.getColumnIndexOrThrow("hint_count"));
								int hintType = hintsCursor.getInt(hintsCursor.getColumnIndexOrThrow("hint_type"));
								int hintLocation = hintsCursor.getInt(hintsCursor.getColumnIndexOrThrow("hint_location"));
								String hintText = hintsCursor.getString(hintsCursor.getColumnIndexOrThrow("hint_text"));

								location.addHint(new Hint(hintId, hintStatus, hintCount, hintType, hintLocation, hintText));
							}
							while (hintsCursor.moveToNext());
						}

						hintsCursor.close();						
					}

					// The location is added even when no alternatives or hints were found.
					locations.add(location);
				}
				while (cursor.moveToNext());
			}

			cursor.close();
		}
	}

	/**
	 * Returns the location at the index, then advances. With 5 locations, calls one to five return
	 * them in order, the sixth returns null, and the index stays at 5.
	 */
	public Location nextLocation()
	{
		if (locationIndex < locations.size())
		{
			WeLogger.info(TAG, "getNextLocation() - " + locationIndex);

			return locations.get(locationIndex++);
		}

		WeLogger.warn(TAG, "getNextLocation() - null");

		return null;
	}

	public int getLocationIndex()
	{
		return locationIndex;
	}

	public Score getScore()
	{
		return score;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void finish()
	{
		finished = true;
	}
}
