/*
 * Tests DatabaseUpdater.checkUpdates against a local GameServer that serves locations.txt and
 * hints.txt from a data folder. The stamps DatabaseCheck1 and DatabaseCheck2 hold the served stamp
 * of locations and of hints, with "0" meaning not fetched, and they must change only when that
 * file's rows are saved. Each test starts its own server, and tearDown stops it and closes the
 * database.
 */
package com.nornelio.worldexplorer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preferences.PreferencesManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import app.timestamp.Timestamp;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdaterTest {
	private static final String PACKAGE = "com.nornelio.worldexplorer";
	/**
	 * The stamp on the first line of each served file, stored once that file's rows are saved.
	 */
	private static final String DATA_STAMP = "2026-12-01_12:00:00";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Null until a test starts a server, so tearDown stops one only when it exists.
	 */
	private GameServer server = null;

	@After
	public void tearDown() {
		if (server != null) server.stop();
		TestSupport.closeDatabase();
	}

	private void update(File dataDir) throws Exception {
		server = GameServer.start(dataDir);
		DatabaseUpdater.checkUpdates(context, true);
		TestSupport.finishBackgroundWork();
	}

	/**
	 * Closes the cursor after counting, so none stays open past the call.
	 */
	private int count(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Passes the id in the "(1)" list form the query takes; with no such row, getString throws
	 * instead of returning null.
	 */
	private String locationName(int id) {
		Cursor cursor = SafeDatabaseAdapter.queryLocationsByIds(context, "(" + id + ")");
		cursor.moveToFirst();
		String name = cursor.getString(cursor.getColumnIndexOrThrow("location_name"));
		cursor.close();
		return name;
	}

	@Test
	public void forcedCheckFetchesLocationsThenHints() throws Exception {
		update(GameServer.DATA_DIR);
		assertEquals(5, count(SafeDatabaseAdapter.queryRandomLocations(context, 1, 100)));
		assertEquals(5, count(SafeDatabaseAdapter.queryRandomLocations(context, 2, 100)));
		assertEquals(2, count(SafeDatabaseAdapter.queryHintsByLocation(context, 1)));
		assertEquals("Eiffel Tower", locationName(1));
		assertEquals(DATA_STAMP, PreferencesManager.getDatabaseCheck1(context, PACKAGE));
		assertEquals(DATA_STAMP, PreferencesManager.getDatabaseCheck2(context, PACKAGE));

		// the server answers "nothing" now: a row changed here stays as it is
		SafeDatabaseAdapter.safeSaveLocation(context, 1, 1, 1, "Changed", "1.0,2.0", "", "", "17", "", "", "", "");
		DatabaseUpdater.checkUpdates(context, true);
		TestSupport.finishBackgroundWork();
		assertEquals("Changed", locationName(1));
		assertEquals(DATA_STAMP, PreferencesManager.getDatabaseCheck1(context, PACKAGE));
	}

	@Test
	public void badAnswersAndStampsFetchOrKeepNothing() throws Exception {
		// a location line with a field missing stops the update before anything is saved
		File dataDir = folder.newFolder();
		// The line holds 11 "##"-separated fields where a saved location takes 12, as the
		// safeSaveLocation call above shows; the hints file is valid, yet no hint is saved and
		// both stamps stay "0".
		Files.write(new File(dataDir, "locations.txt").toPath(), (DATA_STAMP + "\n1##1##1##Eiffel Tower##48.8,2.2##@@##@@##17##@@##@@##@@\n").getBytes(StandardCharsets.UTF_8));
		Files.copy(new File(GameServer.DATA_DIR, "hints.txt").toPath(), new File(dataDir, "hints.txt").toPath());
		update(dataDir);
		assertEquals(0, count(SafeDatabaseAdapter.queryRandomLocations(context, 1, 100)));
		assertEquals(0, count(SafeDatabaseAdapter.queryHintsByLocation(context, 1)));
		assertEquals("0", PreferencesManager.getDatabaseCheck1(context, PACKAGE));
		assertEquals("0", PreferencesManager.getDatabaseCheck2(context, PACKAGE));
		// The next server replaces this one in the field, so tearDown would stop only the new one.
		server.stop();

		// a stored stamp that can't be read is reset, and nothing is fetched
		PreferencesManager.setDatabaseCheck2(context, PACKAGE, "yesterday");
		server = GameServer.start(GameServer.DATA_DIR);
		assertFalse(DatabaseUpdater.checkUpdates(context, true));
		TestSupport.finishBackgroundWork();
		assertEquals("0", PreferencesManager.getDatabaseCheck2(context, PACKAGE));
		assertEquals(0, count(SafeDatabaseAdapter.queryRandomLocations(context, 1, 100)));

		// offline, nothing is fetched
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(DatabaseUpdater.checkUpdates(context, true));
		TestSupport.finishBackgroundWork();
		assertEquals(0, count(SafeDatabaseAdapter.queryRandomLocations(context, 1, 100)));
		assertEquals("0", PreferencesManager.getDatabaseCheck1(context, PACKAGE));
	}

	@Test
	public void rowsThatCantBeSavedKeepTheirStamp() throws Exception {
		// the database can't be opened: the locations stay to be fetched again
		DatabaseAdapter.openAttempts = DatabaseAdapter.MAX_OPEN_ATTEMPTS;
		update(GameServer.DATA_DIR);
		assertEquals("0", PreferencesManager.getDatabaseCheck1(context, PACKAGE));

		// with the locations up to date, the hints stay to be fetched again
		PreferencesManager.setDatabaseCheck1(context, PACKAGE, DATA_STAMP);
		DatabaseUpdater.checkUpdates(context, true);
		TestSupport.finishBackgroundWork();
		assertEquals("0", PreferencesManager.getDatabaseCheck2(context, PACKAGE));
	}

	@Test
	public void stampsCountDaysAcrossMonthEnds() {
		// from today, the days left in the month reach the first of the next month
		Calendar today = Calendar.getInstance();
		int daysLeft = today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH) + 1;
		// %tF gives the date as year-month-day, so this stamp has DATA_STAMP's shape at midnight;
		// e.g. on day 30 of a 31-day month, 31 - 30 + 1 = 2 days, which crosses the month end.
		assertFalse(new Timestamp(String.format("%tF_00:00:00", today)).isExpiredAfterDays(daysLeft));
		// Stamps compare correctly across a month end: the first of a month is after the last day
		// of the month before.
		assertTrue(new Timestamp("2026-04-01_00:00:00").isAfter(new Timestamp("2026-03-31_00:00:00")));
	}
}
