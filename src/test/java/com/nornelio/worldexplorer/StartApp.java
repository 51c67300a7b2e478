/*
 * Runs the app once on the host and prints what a user first sees. The local GameServer serves
 * data from DATA_DIR, SelectMain is launched and its background work is awaited, and then the
 * menu's texts, any dialog and the row counts of the locations and hints tables are printed. It
 * asserts nothing.
 */
package com.nornelio.worldexplorer;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nornelio.worldexplorer.database.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/** The app's start (no test): the host launches SelectMain with the game server's stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		GameServer server = GameServer.start(GameServer.DATA_DIR);
		// The finally block stops the server even when the launch or the database read throws.
		try {
			SelectMain main = Robolectric.buildActivity(SelectMain.class).setup().get();
			TestSupport.finishBackgroundWork();

			System.out.println("Main menu:");
			print(((ViewFlipper) main.findViewById(R.id.details)).getCurrentView());
			String dialog = TestSupport.dialogText();
			if (dialog != null) System.out.print("Dialog:\n" + dialog);

			// A second, read-only connection to the app's database file, so counting rows cannot
			// change it.
			SQLiteDatabase database = SQLiteDatabase.openDatabase(main.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
			System.out.println("Locations in the database: " + DatabaseUtils.queryNumEntries(database, "locations"));
			System.out.println("Hints in the database: " + DatabaseUtils.queryNumEntries(database, "hints"));
			database.close();
		} finally {
			server.stop();
		}
	}

	private static void print(View view) {
		// Walks the tree depth-first; empty TextViews and other leaf views print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
