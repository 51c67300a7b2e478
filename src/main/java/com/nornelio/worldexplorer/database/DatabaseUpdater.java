/*
 * Pulls location and hint records from a remote server and saves them into the local database
 * through SafeDatabaseAdapter. checkUpdates reads the last-check stamps from preferences and
 * parses them. If the device is online and a stamp is older than updateThreshold days, or an
 * update is forced, it runs updateAll on an AsyncTask, which calls updateLocations and then
 * updateHints. Each request sends its stored stamp; the reply's first line becomes the new stamp
 * and is written back only after every record in that reply is saved. The state lives in static
 * fields shared by the calling thread and the background task.
 */
package com.nornelio.worldexplorer.database;

import android.connection.ConnectionManager;
import android.content.Context;
import android.os.AsyncTask;
import android.preferences.PreferencesManager;

import app.timestamp.Timestamp;
import network.HttpRequest;

import com.nornelio.worldexplorer.common.AppConstants;
import com.nornelio.worldexplorer.common.WeLogger;

public class DatabaseUpdater {
	//
	// CLASS DESIGN
	//
	// class for updating the internal database from remote server (singleton)
	//
	
	//
	// CONSTANTS
	//
	private static final String TAG = "[DatabaseUpdater]";
	
	private static final int updateThreshold = 1; // update every x days
	private static final String serverUrl = "https://www.game-server.example/projects/worldexplorer/database.php";
	private static final String typeLocations = "type=locations";
	private static final String typeHints = "type=hints";
	private static final String lineSeparator = "<br>";
	private static final String fieldSeparator = "##";
	private static final String lastParam = "&last=";
	
	//
	// GLOBALS
	//
	private static Context appContext = null;
	private static boolean forceCheck = false;

	// timestamps of the last checks
	private static String locationStamp = "";
	/**
	 * Holds the stored preference value until a successful reply replaces it with the server's
	 * first line.
	 */
	private static String hintStamp = "";
	/**
	 * Counts rows saved across both record kinds during one checkUpdates run; it is reset at the
	 * start of each run.
	 */
	private static int updatedCount = 0;

	//
	// SINGLETON METHODS
	//

	private static boolean updateAll(Context context, String location, String hint) {
		// locations
		if (!updateLocations(context, location)) {
			// Hints are requested only after locations succeed, so a location failure leaves both
			// stored stamps unchanged.
			return false;
		}
		
		// hints
		if (!updateHints(context, hint)) {
			return false;
		}
		
		// success
		return true;
	}
	
	/**
	 * Check database updates asynchronously
	 * @param context
	 * @param forceUpdate
	 * @return true if timestamps were ok
	 */
	public static boolean checkUpdates(Context context, boolean forceUpdate) {
		// The return value only says whether the stored stamps parsed. The network update runs
		// later, and its result is never reported to the caller.
		WeLogger.verbose(TAG, "checkUpdates - start");
	
		//
		// INITIALIZATION
		//
		appContext = context;
		DatabaseUpdater.forceCheck = forceUpdate;
		updatedCount = 0;

		locationStamp = PreferencesManager.getDatabaseCheck1(context, AppConstants.getPackageName());
		hintStamp = PreferencesManager.getDatabaseCheck2(context, AppConstants.getPackageName());
		
		Timestamp locationTimestamp, hintTimestamp;

		try {
			locationTimestamp = new Timestamp(locationStamp);
		} catch (Exception e) {
			// An unparsable stamp is overwritten with "0" in preferences and the check stops, so
			// only a later call tries again with the new value.
			PreferencesManager.setDatabaseCheck1(context, AppConstants.getPackageName(), "0");
			WeLogger.error(TAG, "bad location timestamp " + locationStamp);
			return false;
		}
		try {
			hintTimestamp = new Timestamp(hintStamp);
		} catch (Exception e) {
			PreferencesManager.setDatabaseCheck2(context, AppConstants.getPackageName(), "0");
			WeLogger.error(TAG, "bad hint timestamp " + hintStamp);
			return false;
		}
		
		// some debug information
		WeLogger.debug(TAG, "last location check " + locationStamp);
		WeLogger.debug(TAG, "last hint check " + hintStamp);
		
		//
		// CHECK UPDATES
		//
		
		// check for internet connection
		if (ConnectionManager.isConnected(context)) {
			// if database needs updating
			if (locationTimestamp.isExpiredAfterDays(updateThreshold) ||
				hintTimestamp.isExpiredAfterDays(updateThreshold) ||
				DatabaseUpdater.forceCheck) {
				// The task reads appContext and the stamp fields when it runs, not when it is
				// created, so a second checkUpdates call in between replaces them. onPostExecute
				// clears appContext whatever the outcome.
				new AsyncTask<Void, Void, Boolean>() {
					
					@Override
					protected Boolean doInBackground(Void... params) {
						return updateAll(appContext, locationStamp, hintStamp);
					}

					@Override
					protected void onPostExecute(Boolean success) {
						appContext = null;
					}
					
				}.execute((Void) null);
			} else {
				WeLogger.debug(TAG, "onCreate - no need to check for database updates");
			}
		} else {
			WeLogger.debug(TAG, "onCreate - no internet connection");
		}

		WeLogger.verbose(TAG, "checkUpdates - end");
		return true;
	}
	
	private static boolean updateLocations(Context context, String lastDate) {
		WeLogger.verbose(TAG, "updateLocations - start");
	
		// The query sent is typeLocations + lastParam + the stamp, e.g. "type=locations&last="
		// followed by the stored stamp.
		String response = HttpRequest.httpGetFiltered(serverUrl, typeLocations + lastParam + lastDate);
		
		// An empty reply is a failure. The literal "nothing" counts as up to date and leaves the
		// stored stamp as it is.
		if (response.compareTo("") == 0) {
			WeLogger.error(TAG, "updateLocations - empty response");
			return false;
		} else if (response.compareTo("nothing") == 0) {
			WeLogger.info(TAG, "updateLocations - nothing to update");
			return true;
		}
		// split takes a regex, but "<br>" has no special characters, so it splits literally. For
		// example "S<br>1##0##2##..." gives lines[0] = "S" and one record.
		String[] lines = response.split(lineSeparator);
		
		// A reply that holds a stamp but no records is treated as an error, so that stamp is not
		// stored.
		if (lines.length <= 1) {
			WeLogger.error(TAG, "updateLocations - empty lines");
			return false;
		}

		// get new timestamp
		locationStamp = lines[0];
		String[] fields;
		
		int id;
	    int status;
	    int type;
	    
		for (int i = 1; i < lines.length; i++) {
			// debug
			WeLogger.debug(TAG, "updateLocations - " + lines[i]);
			
			// process fields
			fields = lines[i].split(fieldSeparator);
			
			// check fields length (12 fields)
			if (fields.length != 12) {
				// A record needs exactly 12 "##"-separated fields. String.split drops trailing
				// empty strings, so a record that ends in empty fields counts as shorter and
				// aborts the run.
				WeLogger.error(TAG, "updateLocations - wrong length (" + fields.length + ")");
				return false;
			}

			// save data into database
			try {
				// Every "@@" is removed from each field before use. The first three fields must
				// parse as ints, and any parse failure aborts the remaining records.
				id = Integer.valueOf(fields[0].replaceAll("@@", "")).intValue();
				status = Integer.valueOf(fields[1].replaceAll("@@", "")).intValue();
				type = Integer.valueOf(fields[2].replaceAll("@@", "")).intValue();
			} catch (Exception e) {
				WeLogger.error(TAG, "updateLocations - number format exception");
				return false;
			}
			
			if (!SafeDatabaseAdapter.safeSaveLocation(
				context,
				id,
				status,
				type,
				fields[3].replaceAll("@@", ""),
				fields[4].replaceAll("@@", ""),
				fields[5].replaceAll("@@", ""),
				fields[6].replaceAll("@@", ""),
				fields[7].replaceAll("@@", ""),
				fields[8].replaceAll("@@", ""),
				fields[9].replaceAll("@@", ""),
				fields[10].replaceAll("@@", ""),
				fields[11].replaceAll("@@", ""))) {
				WeLogger.error(TAG, "updateLocations - database not ready");
				return false;
			}
			updatedCount++;
		}
		
		// finished, update date
		PreferencesManager.setDatabaseCheck1(context, AppConstants.getPackageName(), locationStamp);

		WeLogger.verbose(TAG, "updateLocations - end");
		return true;
	}
	
	private static boolean updateHints(Context context, String lastDate) {
		WeLogger.verbose(TAG, "updateHints - start");
	
		// This is the same request as for locations but with type=hints, and it sends the hint
		// stamp passed in.
		String response = HttpRequest.httpGetFiltered(serverUrl, typeHints + lastParam + lastDate);
		
		if (response.compareTo("") == 0) {
			WeLogger.error(TAG, "updateHints - empty response");
			return false;
		} else if (response.compareTo("nothing") == 0) {
			WeLogger.info(TAG, "updateHints - nothing to update");
			return true;
		}
		String[] lines = response.split(lineSeparator);
		
		if (lines.length <= 1) {
			WeLogger.error(TAG, "updateHints - empty lines");
			return false;
		}

		// get new timestamp
		hintStamp = lines[0];
		String[] fields;
		
		int id;
	    int status;
	    int type;
	    int location;
	    
		for (int i = 1; i < lines.length; i++) {
			// debug
			WeLogger.debug(TAG, "updateHints - " + lines[i]);
			
			// process fields
			fields = lines[i].split(fieldSeparator);
			
			// check fields length (5 fields)
			if (fields.length != 5) {
				// A hint record needs exactly 5 fields: four ints (id, status, type, location)
				// followed by one text field.
				WeLogger.error(TAG, "updateHints - wrong length (" + fields.length + ")");
				return false;
			}
			
			// save data into database
			try {
				id = Integer.valueOf(fields[0].replaceAll("@@", "")).intValue();
				status = Integer.valueOf(fields[1].replaceAll("@@", "")).intValue();
				type = Integer.valueOf(fields[2].replaceAll("@@", "")).intValue();
				location = Integer.valueOf(fields[3].replaceAll("@@", "")).intValue();
			} catch (Exception e) {
				WeLogger.error(TAG, "updateHints - number format exception");
				return false;
			}
			if (!SafeDatabaseAdapter.safeSaveHint(
				context,
				id,
				status,
				type,
				location,
				fields[4].replaceAll("@@", ""))) {
				WeLogger.error(TAG, "updateHints - database not ready");
				return false;
			}
			updatedCount++;
		}
		
		// finished, update date
		PreferencesManager.setDatabaseCheck2(context, AppConstants.getPackageName(), hintStamp);
		
		WeLogger.verbose(TAG, "updateHints - end");
		return true;
	}

}
