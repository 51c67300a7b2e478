/*
 * Robolectric tests that drive the GameControl activity from start to end. Each test seeds
 * locations, opens the screen with mode and round extras, and triggers the page-load callback
 * itself. It then taps buttons and checks the URLs sent to the map, the toasts, the latest dialog
 * and the score. The main looper is advanced by hand after each action so that posted UI work
 * finishes before the assertions. Every location starts at 1000 points, from which help and wrong
 * answers subtract.
 */
package com.nornelio.worldexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nornelio.worldexplorer.database.DatabaseUpdater;
import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;
import com.nornelio.worldexplorer.database.TestSupport;
import com.nornelio.worldexplorer.dialogs.AnswerDialog;
import com.nornelio.worldexplorer.entities.Location;
import com.nornelio.worldexplorer.entities.MapInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameControlTest extends WithGameServer {

	private final Context context = RuntimeEnvironment.getApplication();
	private GameControl game;
	/**
	 * map is the screen's WebView and bridge is the object registered on it as the "Android"
	 * JavaScript interface; tests call the bridge to act as the page.
	 */
	private WebView map;
	private MapInterface bridge;

	/** Opens the game screen as the menu does; the page then reports that it has loaded. */
	private void start(int mode, int rounds) throws Exception {
		Intent intent = new Intent(context, GameControl.class).putExtra("mode", mode).putExtra("round", rounds);
		game = Robolectric.buildActivity(GameControl.class, intent).setup().get();
		map = game.findViewById(R.id.webview);
		bridge = (MapInterface) shadowOf(map).getJavascriptInterface("Android");
		// Robolectric does not fetch pages, so after checking that an https page was requested the
		// test calls onPageFinished itself, letting the activity carry on as it would after a real
		// load.
		assertTrue(shadowOf(map).getLastLoadedUrl().startsWith("https://"));
		shadowOf(map).getWebViewClient().onPageFinished(map, shadowOf(map).getLastLoadedUrl());
		idle();
	}

	private void startWithLocations(int mode, int rounds) throws Exception {
		// Runs the database update and waits for its background work, so the screen opens with
		// locations to draw from.
		DatabaseUpdater.checkUpdates(context, true);
		TestSupport.finishBackgroundWork();
		start(mode, rounds);
	}

	private static void idle() {
		// Runs the main-looper tasks due within the next second, delayed ones included, without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Location question() {
		return ReflectionHelpers.getField(game, "question");
	}

	private List<String> urls() {
		// The URLs the map was asked to load, in order; tests clear the list before an action so
		// they can compare the exact sequence.
		return ((ShadowRecordingWebView) Shadow.extract(map)).loadedUrls;
	}

	private String text(int id) {
		return SelectMainTest.text(game, id);
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private List<String> alternatives() {
		game.findViewById(R.id.answer).performClick();
		idle();
		ListAdapter adapter = ((ListView) dialog().findViewById(R.id.list_alternatives)).getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
		return names;
	}

	/** Picks the location's name, or another, in the answer dialog and answers. */
	private String answer(boolean right) {
		List<String> names = alternatives();
		// index moves forward until "name equals the answer" matches right, so false takes the
		// first wrong name and true takes the correct one; if no such name exists, get throws.
		int index = 0;
		while (names.get(index).equals(question().getName()) != right) index++;
		ListView list = dialog().findViewById(R.id.list_alternatives);
		list.performItemClick(null, index, index);
		// Picking an item must set the dialog's selection, which the answer button then submits.
		assertEquals(index, ((AnswerDialog) dialog()).getSelectedIndex());
		dialog().findViewById(R.id.button_answer).performClick();
		idle();
		return names.get(index);
	}

	private void next() {
		dialog().findViewById(R.id.button_next).performClick();
		idle();
	}

	@Test
	public void gameStartsOnTheFirstLocationOfTheMode() throws Exception {
		startWithLocations(1, 5);
		assertTrue(TestSupport.dialogText().startsWith("Find out what the map shows"));
		Location first = question();
		assertEquals(1, first.getType());
		// setLocation receives the coordinates, the start zoom 15 and round number 1.
		assertTrue(urls().contains("javascript:setLocation(" + first.getCoordinates() + ",15,1)"));
		assertEquals("Round 1 / 5", text(R.id.round));
		assertEquals("What is it?", text(R.id.mode));
		assertEquals("Total: 0p", text(R.id.score_total));
		assertEquals("Answer for +1000p", text(R.id.answer));

		// turning the device re-centres the map
		urls().clear();
		// A copy of the current configuration is passed in, and only a centerAt call should
		// follow, with no new setLocation.
		game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
		idle();
		assertEquals(Arrays.asList("javascript:centerAt(" + first.getCoordinates() + ")"), urls());
	}

	@Test
	public void gameWithoutLocationsClosesAndForcesTheUpdate() throws Exception {
		start(2, 5);
		// startWithLocations was not used, so mode 2 has no locations and the screen closes with a
		// toast.
		assertEquals("Locations are being loaded, please try again in a moment", toast());
		assertTrue(game.isFinishing());
		// The update the closing screen started then supplies mode 2 locations, and five random
		// ones come back.
		TestSupport.finishBackgroundWork();
		Cursor locations = SafeDatabaseAdapter.queryRandomLocations(context, 2, 5);
		assertEquals(5, locations.getCount());
		locations.close();
	}

	@Test
	public void wrongAnswerCostsAndRightAnswerScores() throws Exception {
		startWithLocations(1, 5);
		// A maximum zoom of 18 from the page leaves room for zoom steps above the start of 15.
		bridge.setMaxZoom("18");
		idle();
		String wrong = answer(false);
		assertEquals("Wrong answer!", toast());
		// A wrong answer costs 100 of the 1000 points and zooms in one step, from 15 to 16.
		assertEquals(900, question().getScore().getPoints());
		assertEquals("javascript:changeZoom(16)", shadowOf(map).getLastLoadedUrl());
		List<String> left = alternatives();
		// The wrong name leaves the offered list, the right one stays, and the selection is reset
		// to -1.
		assertFalse(left.contains(wrong));
		assertTrue(left.contains(question().getName()));
		assertEquals(-1, ((AnswerDialog) dialog()).getSelectedIndex());
		// answering again without a pick changes nothing
		dialog().findViewById(R.id.button_answer).performClick();
		idle();
		assertEquals(900, question().getScore().getPoints());
		assertEquals("Total: 0p", text(R.id.score_total));

		String name = answer(true);
		assertEquals("Total: 900p", text(R.id.score_total));
		// The round dialog shows mode, round, the chosen name, the 900 points and its two buttons,
		// each on a line ending in a newline.
		assertEquals("What is it?\nRound 1\n" + name + "\n900p\nNext\nMore info\n", TestSupport.dialogText());
	}

	@Test
	public void nextRoundMovesOnAndMoreInfoOpensTheWikipediaPage() throws Exception {
		startWithLocations(1, 5);
		boolean sawNoInfo = false;
		for (int round = 1; round <= 5; round++) {
			Location location = question();
			answer(true);
			Dialog roundDialog = dialog();
			Button info = roundDialog.findViewById(R.id.button_info);
			// More info is enabled exactly when the location has a Wikipedia URL, and the loop
			// also requires at least one of the five to have none.
			assertEquals(!location.getWikipediaUrl().isEmpty(), info.isEnabled());
			if (info.isEnabled()) {
				info.performClick();
				idle();
				WebView page = dialog().findViewById(R.id.webview);
				assertTrue(location.getWikipediaUrl().startsWith("https://"));
				assertEquals(location.getWikipediaUrl(), shadowOf(page).getLastLoadedUrl());
				// Back closes the page dialog only; the round dialog stays up.
				dialog().findViewById(R.id.button_back).performClick();
				assertTrue(roundDialog.isShowing());
			} else {
				sawNoInfo = true;
			}
			urls().clear();
			roundDialog.findViewById(R.id.button_next).performClick();
			idle();
			// Next loads the following location at zoom 15 with the round number increased; after
			// round 5 the summary comes instead.
			if (round < 5) assertEquals("javascript:setLocation(" + question().getCoordinates() + ",15," + (round + 1) + ")", urls().get(0));
		}
		assertTrue(sawNoInfo);
		// Five first-try answers at 1000 each give 5000p.
		assertTrue(TestSupport.dialogText().startsWith("What is it?\n5 rounds\n5000p"));

		// play again
		dialog().findViewById(R.id.button_again).performClick();
		idle();
		assertEquals("Round 1 / 5", text(R.id.round));
		assertEquals("Total: 0p", text(R.id.score_total));
	}

	@Test
	public void endOfGameStoresTheRecordForTheMenu() throws Exception {
		startWithLocations(2, 10);
		for (int round = 1; round <= 5; round++) {
			// Round 1 is answered wrong and then right for 900, and rounds 2 to 5 are right at
			// once for 1000 each: 900 + 4 × 1000 = 4900.
			answer(round != 1);
			if (round == 1) answer(true);
			next();
		}
		// The summary is expected after five answered rounds of this 10-round game, showing 4900p.
		assertTrue(TestSupport.dialogText().startsWith("Where is it?\n10 rounds\n4900p"));
		// The best score is read back under record 4 and later appears on the menu's 10-round
		// button.
		assertEquals(4900, SafeDatabaseAdapter.getMaxRecordValue(context, 4));
		dialog().findViewById(R.id.button_back).performClick();
		assertTrue(game.isFinishing());

		// A new menu switched to "where" reads the stored record for its button label.
		SelectMain main = SelectMainTest.launch();
		main.findViewById(R.id.button_where).performClick();
		TestSupport.finishBackgroundWork();
		assertEquals("10 rounds\nBest score: 4900p", SelectMainTest.text(main, R.id.button_round10));
	}

	@Test
	public void helpButtonsCostPointsAndDriveTheMap() throws Exception {
		startWithLocations(1, 5);
		bridge.setMaxZoom("18");
		idle();
		assertEquals("Hint\n-30p", text(R.id.hint));
		assertEquals("Zoom\n-10p", text(R.id.zoom));
		assertEquals("Move\n-50p", text(R.id.move));
		assertEquals("Road map\n-50p", text(R.id.layer));
		Location location = question();
		String center = "javascript:centerAt(" + location.getCoordinates() + ")";

		// Each hint costs 30 and opens a dialog with one fact line; once all are used the button
		// is disabled and a further tap only shows a toast.
		int hints = location.getHintCount();
		for (int i = 0; i < hints; i++) {
			game.findViewById(R.id.hint).performClick();
			idle();
			assertTrue(TestSupport.dialogText().matches("(Country|Built|Continent): .+\nOK\n"));
			dialog().dismiss();
		}
		assertEquals(1000 - 30 * hints, location.getScore().getPoints());
		assertFalse(game.findViewById(R.id.hint).isEnabled());
		game.findViewById(R.id.hint).performClick();
		assertEquals("No hints left", toast());

		urls().clear();
		game.findViewById(R.id.zoom).performClick();
		// Zoom costs 10, changes the zoom to 16 and then re-centres.
		assertEquals(Arrays.asList("javascript:changeZoom(16)", center), urls());
		assertEquals(1000 - 30 * hints - 10, location.getScore().getPoints());

		int points = location.getScore().getPoints();
		game.findViewById(R.id.move).performClick();
		// Move is charged 50 once: the first tap allows dragging and relabels the button Center at
		// 0p, and the second tap re-centres for free.
		assertEquals("javascript:allowDragging()", shadowOf(map).getLastLoadedUrl());
		assertEquals("Center\n0p", text(R.id.move));
		game.findViewById(R.id.move).performClick();
		assertEquals(center, shadowOf(map).getLastLoadedUrl());
		assertEquals(points - 50, location.getScore().getPoints());

		urls().clear();
		game.findViewById(R.id.layer).performClick();
		// The first layer tap is charged 50, switches to road map and locks dragging; tapping back
		// to satellite allows dragging again at 0p.
		assertEquals(Arrays.asList("javascript:setTypeRoadmap()", "javascript:disallowDragging()"), urls());
		assertEquals("Satellite\n0p", text(R.id.layer));
		game.findViewById(R.id.layer).performClick();
		assertEquals("javascript:allowDragging()", shadowOf(map).getLastLoadedUrl());
		assertEquals("Road map\n0p", text(R.id.layer));
		// points minus 100 is the one 50 charged for move plus the one 50 charged for the layer.
		assertEquals(points - 100, location.getScore().getPoints());

		urls().clear();
		game.findViewById(R.id.refresh).performClick();
		// Refresh switches the layer out and back and re-centres, at no cost.
		assertEquals(Arrays.asList("javascript:setTypeRoadmap()", "javascript:setTypeSatellite()", center), urls());
		assertEquals("Map refreshed", toast());

		// too few points left
		location.getScore().subtract(location.getScore().getPoints() - 5);
		urls().clear();
		game.findViewById(R.id.zoom).performClick();
		assertEquals("Not enough points", toast());
		assertTrue(urls().isEmpty());
		assertEquals(5, location.getScore().getPoints());
	}

	@Test
	public void longPressShowsTheButtonsTip() throws Exception {
		startWithLocations(1, 5);
		int[] buttons = {R.id.answer, R.id.hint, R.id.zoom, R.id.move, R.id.layer, R.id.refresh};
		int[] tips = {R.string.tip_game_answer, R.string.tip_game_hint, R.string.tip_game_zoom, R.string.tip_game_move, R.string.tip_game_layer, R.string.tip_game_refresh};
		for (int i = 0; i < buttons.length; i++) {
			// performLongClick returns true when the press is handled, and each one opens a tip
			// dialog with the matching string and OK.
			assertTrue(game.findViewById(buttons[i]).performLongClick());
			idle();
			assertEquals(game.getString(tips[i]) + "\nOK\n", TestSupport.dialogText());
			dialog().dismiss();
		}
	}

	@Test
	public void mapEventsSwitchLoadingZoomRangeAndLinks() throws Exception {
		startWithLocations(1, 5);
		// After a bounds change, zoom, move and layer stay disabled until tiles loaded; a bounds
		// change followed by idle leaves zoom enabled as well.
		bridge.eventBoundsChanged();
		idle();
		for (int id : new int[] {R.id.zoom, R.id.move, R.id.layer}) assertFalse(game.findViewById(id).isEnabled());
		bridge.eventTilesLoaded();
		idle();
		for (int id : new int[] {R.id.zoom, R.id.move, R.id.layer}) assertTrue(game.findViewById(id).isEnabled());
		bridge.eventBoundsChanged();
		bridge.eventIdle();
		idle();
		assertTrue(game.findViewById(R.id.zoom).isEnabled());

		// With a maximum of 17, two zoom taps go from 15 to 16 to 17; reaching the maximum marks
		// the question solved and disables zoom.
		bridge.setMaxZoom("17");
		idle();
		assertFalse(question().isSolved());
		game.findViewById(R.id.zoom).performClick();
		game.findViewById(R.id.zoom).performClick();
		assertTrue(question().isSolved());
		// The step to 17 is second to last because a centerAt follows each zoom change.
		assertEquals("javascript:changeZoom(17)", urls().get(urls().size() - 2));
		assertFalse(game.findViewById(R.id.zoom).isEnabled());

		int shown = ShadowDialog.getShownDialogs().size();
		// Google Maps links are consumed without a new dialog, while other links open in a dialog
		// with its own WebView.
		assertTrue(shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, "http://maps.google.com/maps?q=1"));
		idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertTrue(shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, "http://example.org/page"));
		idle();
		assertEquals("http://example.org/page", shadowOf((WebView) dialog().findViewById(R.id.webview)).getLastLoadedUrl());

		// A page load error is reported with a toast.
		shadowOf(map).getWebViewClient().onReceivedError(map, -2, "offline", "http://example.org/map");
		assertEquals("The map could not be loaded", toast());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		startWithLocations(1, 5);
		answer(true);
		next();
		// onKeyDown consumes Back and shows the confirmation dialog instead of leaving; No only
		// dismisses it.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Do you want to leave this game?\nYes\nNo\n", TestSupport.dialogText());
		dialog().findViewById(R.id.button_no).performClick();
		assertFalse(game.isFinishing());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().findViewById(R.id.button_yes).performClick();
		assertTrue(game.isFinishing());
		// Leaving with Yes after one round answered right on the first try stores 1000 under
		// record 0.
		assertEquals(1000, SafeDatabaseAdapter.getMaxRecordValue(context, 0));
	}
}
