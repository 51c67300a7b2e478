/*
 * Runs the start menu. A ViewFlipper holds a mode-choice screen and a round-choice screen, and the
 * mode field links them: 0 means the first screen is showing, and a nonzero value names the chosen
 * game mode. Picking a mode stores it, sets the title and flips forward, while picking a round
 * length starts GameControl, or shows an options dialog when offline. LoadRecordsTask reads best
 * scores for the three round lengths off the main thread and writes them onto the round buttons.
 * onCreate also prepares assets and the database, counts starts and settles ad consent, and
 * onResume uses the start count for a rating prompt.
 */
package com.nornelio.worldexplorer;

import android.connection.ConnectionManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.logger.AppLogger;
import android.misc.Installation;
import android.misc.MiscUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preferences.PreferencesManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.nornelio.worldexplorer.common.AdBaseActivity;
import com.nornelio.worldexplorer.common.AppConstants;
import com.nornelio.worldexplorer.common.WeLogger;
import com.nornelio.worldexplorer.database.DatabaseStorage;
import com.nornelio.worldexplorer.database.DatabaseUpdater;
import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;
import com.nornelio.worldexplorer.entities.Game;
import com.nornelio.worldexplorer.entities.GameModeLabel;
import com.nornelio.worldexplorer.entities.RoundLabels;

import java.net.URL;

public class SelectMain extends AdBaseActivity {
	private static final String LOG_TAG = "[SelectMain]";

	/**
	 * Mode value for the where game. The what mode comes from GameModeLabel, and the code treats 0
	 * as no mode chosen.
	 */
	private static final int MODE_WHERE = 2;

	private ViewFlipper flipper = null;
	private TextView modeText = null;
	private Button whereButton = null;
	private Button whatButton = null;
	private Button round05Button = null;
	private Button round10Button = null;
	private Button round20Button = null;

	/**
	 * Stays 0 while the mode-choice screen shows, and every mode != 0 check relies on that.
	 */
	private int mode = 0;
	/**
	 * Best scores written by LoadRecordsTask on a background thread and read in onPostExecute on
	 * the UI thread.
	 */
	private int records05 = 0;
	private int records10 = 0;
	private int records20 = 0;

	/**
	 * Limits the rating dialog to once per activity instance, even though onResume runs many
	 * times.
	 */
	private boolean ratedPrompted = false;

	/**
	 * Kept as a field so the load callback can show the same form once it has finished loading.
	 */
	private ConsentForm consentForm = null;

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		WeLogger.verbose(LOG_TAG, "onConfigurationChanged");
		// Re-inflating the layout replaces every view and resets the flipper to its first child.
		// The views are therefore bound again, and if a mode was chosen, the round screen is
		// flipped to and refilled.
		setContentView(R.layout.main);
		initViews();
        if (mode != 0) 
        	showModeScreen();
        updateAdVisibility(true);
    }
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeLogger.verbose(LOG_TAG, "onCreate");

		setContentView(R.layout.main);
		initViews();

		// A debuggable build marks consent as checked and turns on both loggers.
		if (MiscUtils.isDebuggable(SelectMain.this, AppConstants.getPackageName())) {
			AppLogger.DEBUG = true;
			AppConstants.consentChecked = true;
			WeLogger.enableLogs();
		}

		// Asset setup failures are only logged. The finally block still checks for database
		// updates, so startup continues either way.
		try {
			DatabaseStorage.createFolders(AppConstants.getPackageName());
			DatabaseStorage.initAssets(SelectMain.this, AppConstants.getPackageName(), "database.db", AppConstants.getPackageName() + "_preferences.xml");
		} catch (Exception e) {
			WeLogger.error(LOG_TAG, "failed to initialize assets");
		} finally {
			DatabaseUpdater.checkUpdates(SelectMain.this, AppConstants.consentChecked);
		}

		PackageManager manager = getPackageManager();
		try {
			manager.getPackageInfo(getPackageName(), 0);

			// An installation ID is generated only when none is stored yet, so it stays the same
			// on later starts.
			if (PreferencesManager.getInstallationID(SelectMain.this, AppConstants.getPackageName()).length() == 0) {
				PreferencesManager.setInstallationID(SelectMain.this, AppConstants.getPackageName(), Installation.id(SelectMain.this));
			}
		} catch (PackageManager.NameNotFoundException e) {
			WeLogger.error(LOG_TAG, "package name not found");
		}

		// Counted on every onCreate call. onResume shows the rating prompt only when this count is
		// even.
		int startCount = PreferencesManager.getStartCount(SelectMain.this, AppConstants.getPackageName());
		startCount++;
		PreferencesManager.setStartCount(SelectMain.this, AppConstants.getPackageName(), startCount);

		AppConstants.initConsent(SelectMain.this);

		ConnectionManager.initConnection(this.getBaseContext());
		PreferencesManager.initPreferences(this.getBaseContext(), AppConstants.getPackageName());

		try {
			// Consent is resolved asynchronously. Any exception while requesting it is swallowed,
			// and in that case no ad consent is written here.
			ConsentInformation consentInformation = ConsentInformation.getInstance(SelectMain.this);
			String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
			consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

				@Override
				public void onConsentInfoUpdated(ConsentStatus consentStatus) {
					// Only users in the EEA or at an unknown location get a decision path.
					// Everyone else is stored as consenting (1) without seeing a form.
					boolean requiresConsentForm = ConsentInformation.getInstance(SelectMain.this).isRequestLocationInEeaOrUnknown();
					if (requiresConsentForm) {
						// With no decision on record, the form is built and loaded. It is shown
						// from onConsentFormLoaded, so it appears only once its content is ready.
						if (consentStatus == ConsentStatus.UNKNOWN) {
							URL privacyUrl = null;
							try {
								// If the URL cannot be built, privacyUrl stays null and is passed
								// to the builder as is.
								privacyUrl = new URL("http://www.app-site.example/privacy.html");
							} catch (Exception e) {}

							try {
								consentForm = new ConsentForm.Builder(SelectMain.this, privacyUrl).withListener(new ConsentFormListener() {
		                            @Override
		                            public void onConsentFormLoaded() {
		                            	consentForm.show();
		                            }

		                            @Override
		                            public void onConsentFormOpened() {
		                            }

		                            @Override
		                            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
		                            	// Only a personalized choice maps to 1. Non-personalized
		                            	// or unknown stores 0.
		                            	boolean adConsent = false;
		                            	if (consentStatus == ConsentStatus.PERSONALIZED) {
		                            		adConsent = true;
		                            	}
		                            	PreferencesManager.setAdConsent(getApplicationContext(), AppConstants.getPackageName(), adConsent ? 1 : 0);
		                            }

		                            @Override
		                            public void onConsentFormError(String errorDescription) {
		                            }
		                        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();

                                consentForm.load();
							} catch (Exception e) {}
						} else {
	    					// An already known status uses the same mapping as the form result:
	    					// PERSONALIZED stores 1 and any other status stores 0.
	    					boolean adConsent = false;
	    					if (consentStatus == ConsentStatus.PERSONALIZED) {
	    						adConsent = true;
	    					}
	    					PreferencesManager.setAdConsent(getApplicationContext(), AppConstants.getPackageName(), adConsent ? 1 : 0);
						}
					} else {
						PreferencesManager.setAdConsent(getApplicationContext(), AppConstants.getPackageName(), 1);
					}
				}

				@Override
				public void onFailedToUpdateConsentInfo(String errorDescription) {
				}
			});
		} catch (Exception e) {}
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();

    	// Dropping the view references means a LoadRecordsTask finishing after destruction finds
    	// null buttons, which setRoundButtonText skips.
    	this.flipper = null;
    	this.modeText = null;
    	this.whereButton = null;
    	this.whatButton = null;
    	this.round05Button = null;
    	this.round10Button = null;
    	this.round20Button = null;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the round screen, Back returns to the mode screen and consumes the key. On the mode
		// screen, it falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mode != 0) {
			mode = 0;
			transitionBack();
			loadRecords();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
    	super.onResume();

    	// Refreshes best scores, for example when returning from a finished game. It does nothing
    	// while no mode is chosen.
    	loadRecords();

    	// The flag is stored before the dialog opens, so this dialog appears only on the first
    	// resume that finds the notice disabled.
    	if (PreferencesManager.isNoticeEnabled(SelectMain.this, AppConstants.getPackageName()) == false) {
    		PreferencesManager.setNoticeStatus(SelectMain.this, AppConstants.getPackageName(), true);
    		showDialog(DIALOG_PROGRESS);
    	} 

        // The rating reminder needs a network connection. Without a store app installed, the
        // reminder is switched off in preferences.
        if (PreferencesManager.isRememberToRate(SelectMain.this, AppConstants.getPackageName()) && ConnectionManager.isConnected(SelectMain.this)) {
        	if (MiscUtils.hasMarketInstalled(SelectMain.this)) {
        		// Start-count parity spaces out prompts: start 4 can prompt, start 5 cannot.
        		if (ratedPrompted == false && PreferencesManager.getStartCount(SelectMain.this, AppConstants.getPackageName()) % 2 == 0) {
        			showDialog(DIALOG_ENJOY);
        			ratedPrompted = true;
        		}
        	} else {
        		PreferencesManager.setRememberToRate(SelectMain.this, AppConstants.getPackageName(), false);
        	}
        }
    }


    private void loadRecords() {
    	// Records are looked up per mode through Game.stageIndexOf, so nothing is loaded while
    	// mode is 0.
    	if (mode != 0) {
    		LoadRecordsTask task = new LoadRecordsTask();
    		task.execute();
    	}
    }

    private void initViews() {
		// Called after each setContentView, because every inflation creates new view objects.
		this.flipper = findViewById(R.id.details);

    	this.modeText = findViewById(R.id.logo_mode);

    	this.whatButton = findViewById(R.id.button_what);
    	// The round listeners read the mode field at click time, so they always start the mode
    	// chosen last.
    	this.whatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mode = GameModeLabel.MODE_WHAT;
				showModeScreen();
			}
    	});

    	this.whereButton = findViewById(R.id.button_where);
    	this.whereButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mode = MODE_WHERE;
				showModeScreen();
			}
    	});

    	this.round05Button = findViewById(R.id.button_round05);
    	this.round05Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(mode, RoundLabels.ROUND_SHORT);
			}
    	});

    	this.round10Button = findViewById(R.id.button_round10);
    	this.round10Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(mode, RoundLabels.ROUND_MEDIUM);
			}
    	});

    	this.round20Button = findViewById(R.id.button_round20);
    	this.round20Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame(mode, RoundLabels.ROUND_LONG);
			}
    	});

        // Buttons begin with the no-score text (maxScore 0) until LoadRecordsTask supplies the
        // real records.
        setRoundButtonText(this.round05Button, R.string.round_05, 0);
        setRoundButtonText(this.round10Button, R.string.round_10, 0);
        setRoundButtonText(this.round20Button, R.string.round_20, 0);

    }

    private void transitionForward() {
		// Both directions call showNext and differ only in animation. Going back relies on the
		// flipper wrapping from its last child to its first.
		flipper.setInAnimation(this, R.anim.right_in);
		flipper.setOutAnimation(this, R.anim.left_out);
		flipper.showNext();
    }

    private void transitionBack() {
		flipper.setInAnimation(this, R.anim.left_in);
		flipper.setOutAnimation(this, R.anim.right_out);
		flipper.showNext();
    }

    private void showModeScreen() {
    	switch (mode) {
    	case GameModeLabel.MODE_WHAT:
    		// Any other mode value leaves the title unchanged, but the screen still flips forward.
    		if (modeText != null)
    			modeText.setText(R.string.display_what);
    		break;
    	case MODE_WHERE:
    		if (modeText != null)
    			modeText.setText(R.string.display_where);
    		break;
    	}

    	// The load starts before the flip, and its results arrive asynchronously during or after
    	// the animation.
    	loadRecords();
    	transitionForward();
    }

    private void startGame(int mode, int rounds) {
		// Offline, the options dialog is shown and no game starts.
		if (ConnectionManager.isConnected(this.getBaseContext()) == false) {
			this.showDialog(DIALOG_OPTIONS);
		} else {
			// GameControl receives the mode and the round constant as int extras under "mode" and
			// "round".
			Intent gameControl = new Intent(SelectMain.this, GameControl.class);
			gameControl.putExtra("mode", mode);
			gameControl.putExtra("round", rounds);
			startActivity(gameControl);
		}
    }

    private void setRoundButtonText(Button roundButton, int rundeStringId, int maxScore) {
    	if (roundButton != null) {
    		// A score of 0 or less counts as no record. With maxScore 120, the second format
    		// argument is the best-score label followed by " 120p"; otherwise it is the
    		// not-available label. The formatted result is parsed as HTML before display.
    		if (maxScore > 0) {
        		roundButton.setText(Html.fromHtml(
        				String.format(getText(R.string.round_button).toString(), getText(rundeStringId), 
        				getText(R.string.best_score) + " " + maxScore + "p")));
    		} else {
        		roundButton.setText(Html.fromHtml(
        				String.format(getText(R.string.round_button).toString(), getText(rundeStringId), 
        				getText(R.string.best_score_na))));
    		}
    	}
    }

    private class LoadRecordsTask extends AsyncTask<Void, Void, Void> {
    	/**
    	 * Runs off the UI thread and touches no views, only the three record fields.
    	 */
    	@Override
    	protected Void doInBackground(Void... arg0) {
    		WeLogger.debug(LOG_TAG, "doInBackground");

    		// Each round length, combined with the current mode, gives a stage index whose highest
    		// stored record is read.
    		records05 = SafeDatabaseAdapter.getMaxRecordValue(getBaseContext(), Game.stageIndexOf(mode, RoundLabels.ROUND_SHORT));
    		records10 = SafeDatabaseAdapter.getMaxRecordValue(getBaseContext(), Game.stageIndexOf(mode, RoundLabels.ROUND_MEDIUM));
    		records20 = SafeDatabaseAdapter.getMaxRecordValue(getBaseContext(), Game.stageIndexOf(mode, RoundLabels.ROUND_LONG));

    		WeLogger.info(LOG_TAG, "records = " + records05 + " / " + records10 + " / " + records20);

    		return null;
    	}

    	/**
    	 * Runs on the UI thread after the queries, so the buttons can be updated here. A button
    	 * nulled by onDestroy is skipped.
    	 */
    	@Override
    	protected void onPostExecute(Void result) {
        	super.onPostExecute(result);
        	WeLogger.debug(LOG_TAG, "onPostExecute");
	        setRoundButtonText(round05Button, R.string.round_05, records05);
	        setRoundButtonText(round10Button, R.string.round_10, records10);
	        setRoundButtonText(round20Button, R.string.round_20, records20);
    	}
    }
}
