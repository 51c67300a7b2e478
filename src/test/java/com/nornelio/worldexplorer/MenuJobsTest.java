/*
 * Checks the jobs the main menu runs on launch: the rating question and the market intent it
 * starts, the one-time welcome notice, and the ad consent sent with ad requests. Each check
 * launches SelectMain through SelectMainTest.launch, which waits for background work, then reads
 * the outcome from preferences, the latest dialog or the intents started. Preferences written by
 * one launch are seen by the next launch in the same test, so the order of launches and preference
 * writes in each test decides what the app does.
 */
package com.nornelio.worldexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preferences.PreferencesManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.nornelio.worldexplorer.database.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends WithGameServer {
	private static final String PACKAGE = "com.nornelio.worldexplorer";
	/**
	 * The intent the app is expected to start for rating; addMarketApp makes it resolve, and
	 * removing that resolver leaves the package manager with no market app.
	 */
	private static final Intent MARKET = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Robolectric's package manager resolves no activity for an intent until one is registered, so
	 * this registers a handler for MARKET.
	 */
	private void addMarketApp() {
		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.example.market";
		market.activityInfo.name = "Details";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(MARKET, market);
	}

	@Test
	public void ratingPromptOnEvenStartsOpensTheMarket() throws Exception {
		addMarketApp();
		SelectMainTest.launch();
		// The first launch shows the welcome notice, so dialogText is not null here and the check
		// only rules out the rating question; the second launch, start count 2, asks it.
		assertFalse(TestSupport.dialogText().contains("enjoy"));
		SelectMainTest.launch();
		assertEquals("Do you enjoy the game?\nNo\nYes\n", TestSupport.dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertEquals("Would you rate the game in the market?\nNo\nYes\n", TestSupport.dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		// Read from the application's shadow, since the launched activity was not kept.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MARKET.getAction(), started.getAction());
		assertEquals(MARKET.getData(), started.getData());
		assertFalse(PreferencesManager.isRememberToRate(context, PACKAGE));
	}

	@Test
	public void ratingReminderIsSwitchedOff() throws Exception {
		addMarketApp();
		SelectMainTest.launch();
		SelectMainTest.launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertFalse(PreferencesManager.isRememberToRate(context, PACKAGE));

		// without a market app the reminder is switched off and nothing is asked
		PreferencesManager.setRememberToRate(context, PACKAGE, true);
		// Count 3 makes the next launch the fourth start, an even one like the second start above,
		// so only the missing market app keeps the question away.
		PreferencesManager.setStartCount(context, PACKAGE, 3);
		shadowOf(context.getPackageManager()).removeResolveInfosForIntent(MARKET, "com.example.market");
		// Dialogs shown before this launch, so an equal count afterwards means the launch showed
		// none.
		int shown = ShadowDialog.getShownDialogs().size();
		SelectMainTest.launch();
		assertFalse(PreferencesManager.isRememberToRate(context, PACKAGE));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void firstStartNoticeShowsOnce() throws Exception {
		SelectMainTest.launch();
		assertEquals("Welcome! The map is loaded from the internet while you play.\n", TestSupport.dialogText());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		SelectMainTest.launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	private Bundle adExtras() throws Exception {
		SelectMain main = SelectMainTest.launch();
		// Advances the main looper's clock by 200 ms and runs what is queued for that window; if
		// loadAd has not run by then, getLastRequest is null and the chain throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return ((AdView) main.findViewById(R.id.adView)).getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class);
	}

	@Test
	public void adRequestsFollowTheStoredConsent() throws Exception {
		// With no consent stored, the request carries AdMob's npa extra as "1", asking for
		// non-personalized ads; storing consent 1 removes the key.
		assertEquals("1", adExtras().getString("npa"));
		PreferencesManager.setAdConsent(context, PACKAGE, 1);
		assertNull(adExtras().getString("npa"));

		// On launch, the stored consent follows the status the consent SDK answers:
		// NON_PERSONALIZED stores 0 and PERSONALIZED stores 1.
		ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
		SelectMainTest.launch();
		assertEquals(0, PreferencesManager.getAdConsent(context, PACKAGE));
		ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
		SelectMainTest.launch();
		assertEquals(1, PreferencesManager.getAdConsent(context, PACKAGE));
	}
}
