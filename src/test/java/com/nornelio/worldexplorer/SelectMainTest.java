/*
 * Tests the main menu activity: each launch counts a start and keeps one installation ID, the mode
 * buttons flip to a mode screen listing records per round count, and round buttons start
 * GameControl only when a network is up. The package-level launch and text helpers are shared with
 * MenuJobsTest. Screens are told apart by the ViewFlipper's displayed child: 0 for the menu and 1
 * for the mode screen.
 */
package com.nornelio.worldexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.preferences.PreferencesManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;
import com.nornelio.worldexplorer.database.TestSupport;
import com.nornelio.worldexplorer.entities.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectMainTest extends WithGameServer {
	private static final String PACKAGE = "com.nornelio.worldexplorer";

	/**
	 * setup() runs the activity through create, start and resume; waiting for background work
	 * afterwards lets the tasks started there reach the screen before the caller checks it.
	 */
	static SelectMain launch() throws Exception {
		SelectMain main = Robolectric.buildActivity(SelectMain.class).setup().get();
		TestSupport.finishBackgroundWork();
		return main;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int screen(Activity activity) {
		return ((ViewFlipper) activity.findViewById(R.id.details)).getDisplayedChild();
	}

	@Test
	public void launchShowsMenuAndCountsTheStart() throws Exception {
		SelectMain main = launch();
		assertEquals(0, screen(main));
		assertEquals("What is it?", text(main, R.id.button_what));
		assertEquals("Where is it?", text(main, R.id.button_where));
		assertEquals(1, PreferencesManager.getStartCount(main, PACKAGE));
		// The ID is made on the first launch and must come back unchanged on the next.
		String id = PreferencesManager.getInstallationID(main, PACKAGE);
		assertFalse(id.isEmpty());

		SelectMain again = launch();
		assertEquals(2, PreferencesManager.getStartCount(again, PACKAGE));
		assertEquals(id, PreferencesManager.getInstallationID(again, PACKAGE));
	}

	@Test
	public void modeScreenShowsTheModeAndItsRecords() throws Exception {
		SelectMain main = launch();
		main.findViewById(R.id.button_what).performClick();
		TestSupport.finishBackgroundWork();
		assertEquals(1, screen(main));
		assertEquals("What is it?", text(main, R.id.logo_mode));
		for (int id : new int[] {R.id.button_round05, R.id.button_round10, R.id.button_round20}) {
			assertTrue(text(main, id).contains("No record yet"));
		}

		// True means the activity handled back by returning to the menu instead of finishing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, screen(main));

		// A record for mode 1 with 10 rounds, which the What is it? screen shows on its 10-round
		// button only; the 5-round button still has none, so records are kept per stage.
		SafeDatabaseAdapter.safeInsertRecord(main, Game.stageIndexOf(1, 10), 3200);
		main.findViewById(R.id.button_what).performClick();
		TestSupport.finishBackgroundWork();
		assertEquals("10 rounds\nBest score: 3200p", text(main, R.id.button_round10));
		assertTrue(text(main, R.id.button_round05).contains("No record yet"));

		// turning the device keeps the mode screen
		main.onConfigurationChanged(new Configuration(main.getResources().getConfiguration()));
		TestSupport.finishBackgroundWork();
		assertEquals(1, screen(main));
		assertEquals("What is it?", text(main, R.id.logo_mode));
		assertEquals("10 rounds\nBest score: 3200p", text(main, R.id.button_round10));
	}

	@Test
	public void roundButtonStartsTheGameOnlyWhenOnline() throws Exception {
		SelectMain main = launch();
		main.findViewById(R.id.button_where).performClick();
		// The round button works without waiting for background work after the mode is chosen;
		// Where is it? arrives as mode 2 in the intent.
		main.findViewById(R.id.button_round20).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(GameControl.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("mode", 0));
		assertEquals(20, started.getIntExtra("round", 0));

		// A null active network makes the app see the device as offline.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.button_round05).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(TestSupport.dialogText().contains("A game needs an internet connection."));
	}
}
