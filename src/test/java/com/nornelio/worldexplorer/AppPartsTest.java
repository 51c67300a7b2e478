/*
 * Robolectric tests for app pieces outside the game screen: help-mask persistence, achievement key
 * strings, replaying a game from a list of location ids, prefixed logging, and the report zzh
 * holds after a zzf call. The tests share the application context and static state, which tearDown
 * resets after each one.
 */
package com.nornelio.worldexplorer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.logger.AppLogger;
import android.os.Looper;
import android.preferences.PreferencesManager;

import com.google.android.gms.gass.zzf;
import com.google.android.gms.gass.zzh;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;
import com.nornelio.worldexplorer.common.WeLogger;
import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;
import com.nornelio.worldexplorer.database.TestSupport;
import com.nornelio.worldexplorer.entities.AchievementKeys;
import com.nornelio.worldexplorer.entities.Game;
import com.nornelio.worldexplorer.entities.HelpMask;
import com.nornelio.worldexplorer.entities.Location;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		TestSupport.closeDatabase();
		// DEBUG is static, so switching it back off stops logging that one test enabled from
		// carrying into the next.
		AppLogger.DEBUG = false;
	}

	@Test
	public void helpMaskKeepsWhatWasShown() {
		assertTrue(HelpMask.shouldShowHelp(context, HelpMask.FLAG_TWO));
		// Marking the flag persists it, which is why the preferences hold FLAG_TWO below.
		HelpMask.markHelpShown(context, HelpMask.FLAG_TWO);
		assertFalse(HelpMask.shouldShowHelp(context, HelpMask.FLAG_TWO));
		// FLAG_EIGHTEEN is expected to count as shown once FLAG_TWO is marked, while FLAG_SIXTEEN
		// still shows.
		assertFalse(HelpMask.shouldShowHelp(context, HelpMask.FLAG_EIGHTEEN));
		assertTrue(HelpMask.shouldShowHelp(context, HelpMask.FLAG_SIXTEEN));
		assertEquals(HelpMask.FLAG_TWO, PreferencesManager.getHelpMask(context, "com.nornelio.worldexplorer"));

		// a new start reads the mask back
		ReflectionHelpers.setStaticField(HelpMask.class, "mask", -1);
		// With the cached mask set to -1, this check has to take the stored value again, and
		// FLAG_TWO stays shown.
		assertFalse(HelpMask.shouldShowHelp(context, HelpMask.FLAG_TWO));
		assertTrue(HelpMask.shouldShowHelp(context, HelpMask.FLAG_FOUR));
	}

	@Test
	public void achievementKeysByModeSizeAndScore() {
		// A score equal to rounds times 1000 gives "perfect" and anything below gives "finish":
		// 4999 out of 5 rounds finishes, while 10000 out of 10 is perfect.
		assertEquals("finish.what.round05", AchievementKeys.achievementKey(1, 5, 4999));
		assertEquals("perfect.what.round10", AchievementKeys.achievementKey(1, 10, 10000));
		assertEquals("perfect.where.round20", AchievementKeys.achievementKey(2, 20, 20000));
		assertEquals("finish.where.round10", AchievementKeys.achievementKey(2, 10, 0));
		// Mode 3 ignores rounds and score, while mode 4 and a round count of 7 both give an empty
		// key.
		assertEquals("misc.create.location", AchievementKeys.achievementKey(3, 0, 0));
		assertEquals("", AchievementKeys.achievementKey(4, 5, 5000));
		assertEquals("", AchievementKeys.achievementKey(1, 7, 7000));
	}

	@Test
	public void replayPlaysExactlyTheGivenLocations() {
		SafeDatabaseAdapter.safeSaveLocation(context, 1, 1, 1, "Eiffel Tower", "48.8,2.2", "", "", "17", "", "", "", "");
		SafeDatabaseAdapter.safeSaveLocation(context, 2, 1, 1, "Colosseum", "41.8,12.4", "", "", "17", "", "", "", "");
		SafeDatabaseAdapter.safeSaveLocation(context, 3, 1, 2, "Tokyo", "35.6,139.6", "", "", "10", "", "", "", "");
		// The game is built from "(1,3)", so location 2 must never be played even though it shares
		// type 1 with location 1.
		Game game = new Game(context, "(1,3)");
		Set<String> played = new HashSet<>();
		for (Location location = game.nextLocation(); location != null; location = game.nextLocation()) {
			played.add(location.getName());
			// In a replay each location offers only its own name as an alternative.
			assertArrayEquals(new String[] {location.getName()}, location.getAlternativeNames());
		}
		assertEquals(Set.of("Eiffel Tower", "Tokyo"), played);
	}

	@Test
	public void logsGoOutUnderThePrefixOnceEnabled() {
		WeLogger.info("[Test]", "before");
		assertTrue(ShadowLog.getLogsForTag("[WE]").isEmpty());
		WeLogger.enableLogs();
		WeLogger.warn("[Test]", "after");
		// Index 1 because the test expects one other entry under the tag ahead of the warning; the
		// text joins the caller's tag and message with a space.
		assertEquals("[Test] after", ShadowLog.getLogsForTag("[WE]").get(1).msg);
	}

	@Test
	public void blockedImpressionReportReachesTheSender() {
		new zzf(context, Looper.getMainLooper()).zzgq("in background");
		zzddn report = zzh.getLastReport();
		assertEquals("com.nornelio.worldexplorer", report.getPackageName());
		assertEquals(zzddn.zza.BLOCKED_IMPRESSION, report.getKind());
		assertEquals("in background", report.getReason().getMessage());
		assertEquals(zzddh.zza.BLOCKED_REASON_BACKGROUND, report.getReason().getReason());
	}
}
