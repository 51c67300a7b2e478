/*
 * Runs one map quiz game. A web page draws the map, and its JavaScript bridge posts map events to
 * a Handler, while every finished page load starts a new game of locations. The zoom, move, layer
 * and hint buttons spend points from the current location's score. The answer dialog checks the
 * picked alternative and either adds the location's remaining points to the game total or charges
 * a penalty and steps the map. Dialogs are built once in onCreateDialog and refilled in
 * onPrepareDialog from the shared question and gameRound fields, and refreshStatus redraws labels
 * and buttons from the per-round flags that resetRoundState clears whenever a location begins.
 */
package com.nornelio.worldexplorer;

import android.app.Dialog;
import android.content.res.Configuration;
import android.dialogs.CustomDialog;
import android.dialogs.CustomDialog.OnItemListener1;
import android.dialogs.CustomDialog.OnResultListener1;
import android.dialogs.CustomDialog.OnResultListener2;
import android.dialogs.CustomDialog.OnResultListener4;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornelio.worldexplorer.common.AdBaseActivity;
import com.nornelio.worldexplorer.common.AppConstants;
import com.nornelio.worldexplorer.common.WeLogger;
import com.nornelio.worldexplorer.database.DatabaseUpdater;
import com.nornelio.worldexplorer.database.SafeDatabaseAdapter;
import com.nornelio.worldexplorer.dialogs.AnswerDialog;
import com.nornelio.worldexplorer.dialogs.ExitDialog;
import com.nornelio.worldexplorer.dialogs.HintDialog;
import com.nornelio.worldexplorer.dialogs.ResultDialog;
import com.nornelio.worldexplorer.dialogs.RoundDialog;
import com.nornelio.worldexplorer.dialogs.WebDialog;
import com.nornelio.worldexplorer.entities.GameModeLabel;
import com.nornelio.worldexplorer.entities.Game;
import com.nornelio.worldexplorer.entities.HelpButtons;
import com.nornelio.worldexplorer.entities.Location;
import com.nornelio.worldexplorer.entities.MapCommands;
import com.nornelio.worldexplorer.entities.MapInterface;
import com.nornelio.worldexplorer.entities.RoundLabels;
import com.nornelio.worldexplorer.entities.RoundOffsets;
import com.nornelio.worldexplorer.util.ToastHelper;

public class GameControl extends AdBaseActivity {
	private static final String TAG = "[GameControl]";
	
	// MODEL VARIABLES
	private Game gameRound = null;
	/**
	 * Location being asked now. It is null before the page has loaded and after the game's
	 * locations run out, which disables answering and makes most button handlers do nothing.
	 */
	private Location question = null;
	/**
	 * Position picked in the answer list, with -1 meaning nothing is picked. The answer dialog's
	 * confirm does nothing until an item is tapped.
	 */
	private int selectedIndex = -1;
	/**
	 * Set once the 50-point move option is paid for in this round. After that the move button only
	 * recenters, for free.
	 */
	private boolean centered = false;
	/**
	 * Layer toggle state of the layer button. While it is true, refreshStatus draws the zoom and
	 * move buttons disabled.
	 */
	private boolean satellite = false;
	/**
	 * Set by the one-time 50-point layer purchase in a round. Afterwards toggling the layer costs
	 * nothing more.
	 */
	private boolean layerUnlocked = false;
	/**
	 * Passed to stepPosition on every zoom step. startGame sets it to true for the where mode and
	 * false for the what mode.
	 */
	private boolean showLabels = false;
	/**
	 * True between a bounds-changed event and the next idle or tiles-loaded event from the map
	 * page. While it is set, the help buttons are drawn disabled.
	 */
	private boolean loading = false;
	/**
	 * Game mode read from the launching intent. It selects labels, tips and the showLabels
	 * setting.
	 */
	private int mode = 0;
	/**
	 * Number of rounds read from the intent. It is shown as the total in the round label and
	 * passed to Game.
	 */
	private int roundCount = 0;
	
	// USER INTERFACE VARIABLES
	private Handler handler = null;
	/**
	 * Holds the map page. onDestroy destroys it and nulls it.
	 */
	private WebView webView = null;
	private TextView roundText = null;
	private TextView modeText = null;
	private TextView scoreText = null;
	private Button answerButton = null;
	private Button zoomButton = null;
	private Button moveButton = null;
	private Button layerButton = null;
	private Button hintButton = null;
	private Button refreshButton = null;
	private ProgressBar loadingBar = null;
	
	
	// LIFE-CYCLE EVENT LISTENERS
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // The map is recentered on the current question half a second after a configuration
	    // change. The delay comes from the delayed message rather than from a direct call.
	    updateAdVisibility(true);
	    if(handler!=null) handler.sendEmptyMessageDelayed(MapInterface.EVENT_CENTER, 500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);		
		WeLogger.verbose(TAG, "onCreate");
		
		// Missing extras fall back to the where mode and the short round length.
		mode = getIntent().getIntExtra("mode", GameModeLabel.MODE_WHERE); 
		roundCount = getIntent().getIntExtra("round", RoundLabels.ROUND_SHORT);
		
		// Receives events that MapInterface, the JavaScript bridge built with this handler in
		// bindViews, posts from the page. It also receives the delayed EVENT_CENTER messages this
		// class sends itself.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MapInterface.EVENT_TILES_LOADED:
						loading = false;
						if(loadingBar!=null) loadingBar.setVisibility(ProgressBar.GONE);
						refreshStatus();
						break;
					case MapInterface.EVENT_MAX_ZOOM:
						// The page's value in arg1 is handed to the question together with the
						// game's start zoom.
						if(question != null) question.setPosition(gameRound.getStartZoom(), msg.arg1);
						break;
					case MapInterface.EVENT_CENTER:
						if(question!=null) MapCommands.centerAt(webView, question.getCoordinates());
						break;
					// A bounds change shows the progress bar and marks loading. The idle and
					// tiles-loaded cases below undo both.
					case MapInterface.EVENT_BOUNDS_CHANGED:
						if(loadingBar!=null) loadingBar.setVisibility(ProgressBar.VISIBLE);
						loading = true;
						refreshStatus();
						break;
					case MapInterface.EVENT_IDLE:
						loading = false;
						if(loadingBar!=null) loadingBar.setVisibility(ProgressBar.GONE);
						refreshStatus();
						break;
				}
			}
		};
		
		// The mode-specific tip dialog is requested before the views are bound. The game itself
		// only starts later, once the page finishes loading.
		Bundle tipBundle = new Bundle();
		if(mode == GameModeLabel.MODE_WHAT) {
			tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_what).toString());
    	} else {
    		tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_where).toString());
    	}
    	showDialog(DIALOG_TIP, tipBundle);
		
		// Binds views and loads the map page. The page-finished callback is what calls startGame.
		bindViews(true);
	}
	
	@Override
    protected Dialog onCreateDialog(int id, Bundle args) {
		WeLogger.verbose(TAG, "onCreateDialog " + id);
		
        switch (id) {
        	case DIALOG_ROUND:
        		CustomDialog roundDialog = new RoundDialog(this);
        		roundDialog.setDialogListener(new OnResultListener1() {
                    @Override
                    public void click() {
                    	WeLogger.info(TAG, "next round");
                    	
                    	// NEXT ROUND
                    	if(gameRound!=null) {
                    		// nextLocation returns null after the last location. That null sends
                    		// control to finishGame(true) below, which shows the result dialog.
                    		question = gameRound.nextLocation();
                    	}
                    	
                    	if(question != null) {		
                    		// The map moves to the new location at the game's start zoom, with the
                    		// round index adjusted by RoundOffsets for the current mode.
                    		MapCommands.setLocation(webView, question.getCoordinates(), gameRound.getStartZoom(), RoundOffsets.adjustRoundIndex(mode, gameRound.getLocationIndex()));
                    		
                    		handler.sendEmptyMessageDelayed(MapInterface.EVENT_CENTER, 500);
                    		
                    		// refresh ad
                    		if(adView != null && !AppConstants.isAdFree(getBaseContext())){
                    			WeLogger.info(TAG, "request new ads");
                    			adHandler.sendEmptyMessageDelayed(REQUEST_AD_LOAD, 100);
                    		}
                    	} else {
                    		finishGame(true);
                    	}
                    	
                    	// Runs on both branches, so the round flags are cleared even when the game
                    	// has just ended.
                    	resetRoundState();
                		refreshStatus();
                    }
                });
        		
        		// The second round-dialog button opens the info page of the location just
        		// answered. question has not advanced yet when this dialog is shown.
        		roundDialog.setDialogListener(new OnResultListener4() {
                    @Override
                    public void click() {
                    	WeLogger.info(TAG, "more info");
                    	
                    	// show the location's info page
                		if(question != null) {
                    		Bundle infoBundle = new Bundle();
                    		infoBundle.putString(EXTRA_WEB_URL, question.getWikipediaUrl());
                    		showDialog(DIALOG_WEB, infoBundle);
                    	}
                    }
                });
        		
        		return roundDialog;
        	case DIALOG_RESULT:
        		CustomDialog resultDialog = new ResultDialog(this);
        		resultDialog.setDialogListener(new OnResultListener1() {
                    @Override
                    public void click() {
                    	WeLogger.info(TAG, "play again");
                    	// Play again builds a fresh Game with the same mode and round count.
                    	startGame();
                    }
                });
        		resultDialog.setDialogListener(new OnResultListener2() {
                    @Override
                    public void click() {
                    	WeLogger.info(TAG, "back to menu");
                    	finish();
                    }
                });
        		return resultDialog;
        	case DIALOG_WEB:
        		return new WebDialog(this);
        	case DIALOG_HINT:
        		return new HintDialog(this); 
        	case DIALOG_ANSWER:
        		CustomDialog answerDialog = new AnswerDialog(this);
        		// The item listener only records the tapped position. Checking happens when the
        		// confirm button is pressed.
        		answerDialog.setDialogItemListener(new OnItemListener1() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent,
							View view, int position, long id) {
                    	selectedIndex = position;
					}
                });
        		
        		answerDialog.setDialogListener(new OnResultListener1() {
                    @Override
                    public void click() {
                    	if(selectedIndex != -1) {
                        	// On a correct answer the location's current points are added to the
                        	// total. For example, if a location has 200 points and the player
                        	// zoomed twice (-10 each) and took one hint (-30), 150 points are
                        	// added.
                        	if(question.validateAlternative(selectedIndex)) {						
                				gameRound.getScore().add(question.getScore().getPoints());
                				showDialog(DIALOG_ROUND);
                			} else {
                				ToastHelper.showMessage(getBaseContext(), R.string.wrong_answer);
                				// A wrong answer clears the selection, so the next confirm needs a
                				// fresh pick.
                				selectedIndex = -1;
                				
                				// if layer is satellite -> reset
                				if(satellite) {
                					satellite = false;
                					HelpButtons.applyHelpButton(getBaseContext(), layerButton, R.string.help_roadmap, 0, true);
                					MapCommands.setSatellite(webView);
                                    if(centered) MapCommands.allowDragging(webView);
                				}
                				
                				// step the map position
                				MapCommands.changeZoom(webView, question.stepPosition(showLabels));
                				
                				// a wrong answer costs points
                				question.getScore().subtract(100);
                			}
                			refreshStatus();
                        }
                    }
                });
        		// The second answer-dialog button has no action.
        		answerDialog.setDialogListener(new OnResultListener2() {
                    @Override
                    public void click() {
					}
                });
        		return answerDialog;
        	case DIALOG_EXIT:
        		CustomDialog exitDialog = new ExitDialog(this, R.string.exit_confirmation);
        		exitDialog.setDialogListener(new OnResultListener1() {
                    @Override
                    public void click() {
                    	// Exiting saves a record when one was earned, but passes false so no
                    	// result dialog is shown before the activity closes.
                    	if(gameRound!=null) WeLogger.info(TAG, "exit game (round " + gameRound.getLocationIndex() + ")");
                    	finishGame(false);
                    	finish();
                    }
                });
        		exitDialog.setDialogListener(new OnResultListener2() {
                    @Override
                    public void click() {
                    	WeLogger.info(TAG, "do not exit game");
					}
                });
        		return exitDialog;
    	}
        return super.onCreateDialog(id, args);
    }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		
		// Dropping pending messages stops a delayed center message from reaching the web view
		// after it is destroyed and nulled below.
		if(handler != null) handler.removeCallbacksAndMessages(null);
		if(webView != null) webView.destroy();
		webView = null;
		roundText = null;
		modeText = null;
		scoreText = null;
		answerButton = null;
		zoomButton = null;
		moveButton = null;
		layerButton = null;
		hintButton = null;
		refreshButton = null;
		loadingBar = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			        // Back first walks the web view's own history. Only when there is none does it
			        // ask for exit confirmation, and the key is always consumed.
			        if (webView != null && webView.canGoBack()) {
			        	webView.goBack();
			        } else {
			        	showDialog(DIALOG_EXIT);
			        }
			        return true;
		    } 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
			case DIALOG_ROUND:
				// The round dialog shows the mode, the location index, the name, the points earned
				// and the info link.
				if(question != null && gameRound != null) {
					((RoundDialog)dialog).setRoundInfo(
						this,
						GameModeLabel.getLabel(mode),
						gameRound.getLocationIndex(), 
						question.getName(), 
						question.getScore().getPoints(),
						question.getWikipediaUrl());
				}
				break;
			case DIALOG_RESULT:	
				// The result dialog shows the mode label, the round-length label and the game
				// total.
				if(gameRound != null) {
					((ResultDialog)dialog).setResult(
						this, 
						GameModeLabel.getLabel(mode),
						RoundLabels.getLabel(roundCount), 
						gameRound.getScore().getPoints());
				}
				break;
			case DIALOG_WEB:
				if(args != null)
					((WebDialog)dialog).openUrl(args.getString(EXTRA_WEB_URL));
				break;
			case DIALOG_ANSWER:
				// The answer list is refilled each time it opens, with the current alternatives
				// and the points still on offer.
				if(question != null) {
					((AnswerDialog)dialog).setAlternatives(this, question.getAlternativeNames(), question.getScore().getPoints(), false);
				}
				break;
			case DIALOG_HINT:
				if(args != null)
					((HintDialog)dialog).setHint(this, args.getString(EXTRA_HINT_MESSAGE));
				break;
		}
		super.onPrepareDialog(id, dialog, args);
	}
	
	
	// START THE GAME
	private void startGame() {
		// Called on every page load and on play again. Each call replaces the whole game,
		// including its score.
		gameRound = new Game(this, mode, roundCount);
		question = gameRound.nextLocation();
		if(question != null) {
			// Clears markers so those from a previous game do not remain on the map.
			MapCommands.clearMarkers(webView);
			MapCommands.setLocation(webView, question.getCoordinates(), gameRound.getStartZoom(), RoundOffsets.adjustRoundIndex(mode, gameRound.getLocationIndex()));
			
			// set start view
			handler.sendEmptyMessageDelayed(MapInterface.EVENT_CENTER, 500);
			
			// Any other mode leaves showLabels as it was.
			switch (mode) {
				case GameModeLabel.MODE_WHERE:
					showLabels = true;
					break;
				case GameModeLabel.MODE_WHAT:
					showLabels = false;
					break;
			}
			
			// The total shows 0p, and the answer button is re-enabled here because refreshStatus
			// only ever disables it.
			if(scoreText != null) scoreText.setText(getText(R.string.status_total) + " 0p");
			if(answerButton != null) answerButton.setEnabled(true);
			
			resetRoundState();
			refreshStatus();
		} else {
			// wait for local database to update
			DatabaseUpdater.checkUpdates(this, true);
			ToastHelper.showMessage(this, R.string.wait_for_db);
			finish();
			return;
		}
	}
	
	
	// REFRESH UI VALUES
	private void refreshStatus() {
		if(roundText != null && gameRound != null) {
			// Fills the round format string with the current location index and roundCount, for
			// example round 3 of 10.
			roundText.setText(String.format(
					getText(R.string.status_round).toString(), 
					gameRound.getLocationIndex(), 
					roundCount));
		}
		if(answerButton != null) {
			// With a question, the label shows the points still on offer, such as +150p. Without
			// one, it shows the plain label with a non-breaking space and the button is disabled.
			if(question != null) {				
				answerButton.setText(Html.fromHtml(String.format(
						getText(R.string.answer_button).toString(), 
						getText(R.string.answer_for), 
						"+" + question.getScore().getPoints() + "p")));
			} else {
				answerButton.setText(Html.fromHtml(String.format(
						getText(R.string.answer_button).toString(), 
						getText(R.string.answer), 
						"&nbsp")));
				answerButton.setEnabled(false);
			}
		}
		if(scoreText != null && gameRound != null) {
			scoreText.setText(getText(R.string.status_total) + " " + 
					gameRound.getScore().getPoints() + "p");
		}
		// The help buttons are redrawn only while a question exists. The number passed to each is
		// the cost its click handler charges (-10 zoom, -50 move, -30 hint, -50 layer), or 0 once
		// paid or free, and the last argument enables or disables the button.
		if(question != null) {	
			// During loading or while the layer flag is set, zoom and move are drawn disabled.
			// Move shows the center label at 0 once dragging is paid.
			if(satellite || loading) {
				HelpButtons.applyHelpButton(this, zoomButton, R.string.help_zoom, -10, false);
				if(centered) {
					HelpButtons.applyHelpButton(this, moveButton, R.string.help_center, 0, false);
				} else {
					HelpButtons.applyHelpButton(this, moveButton, R.string.help_move, -50, false);
				}
			} else {
				// A solved question shows zoom at 0 and disabled, and otherwise at -10 and
				// enabled.
				if(question.isSolved()) {
					HelpButtons.applyHelpButton(this, zoomButton, R.string.help_zoom, 0, false);
				} else {
					HelpButtons.applyHelpButton(this, zoomButton, R.string.help_zoom, -10, true);
				}
				if(centered) {
					HelpButtons.applyHelpButton(this, moveButton, R.string.help_center, 0, true);
				} else {
					HelpButtons.applyHelpButton(this, moveButton, R.string.help_move, -50, true);
				}
			}
			// With no hints left, the hint button shows 0 and is disabled.
			if(question.getHintCount() == 0) {
				HelpButtons.applyHelpButton(this, hintButton, R.string.help_hint, 0, false);
			} else {
				HelpButtons.applyHelpButton(this, hintButton, R.string.help_hint, -30, true);
			}
			// The layer button is disabled while loading. Once unlocked it shows the label for its
			// current state at 0, and while locked it shows -50.
			if(loading) {
				if(layerUnlocked) {
					if(!satellite) HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, 0, false);
					else HelpButtons.applyHelpButton(this, layerButton, R.string.help_satellite, 0, false);
				} else {
					HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, -50, false);
				}
			} else {
				if(layerUnlocked) {
					if(!satellite) HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, 0, true);
					else HelpButtons.applyHelpButton(this, layerButton, R.string.help_satellite, 0, true);
				} else {
					HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, -50, true);
				}
			}
		}
	}
	
	/**
	 * Clears the per-round flags and the answer selection. It redraws move and layer directly so
	 * they show their unpaid cost even when question is null and refreshStatus skips them.
	 */
	private void resetRoundState() {
		satellite = false;
		centered = false;
		loading = false;
		layerUnlocked = false;
		selectedIndex = -1;
		HelpButtons.applyHelpButton(this, moveButton, R.string.help_move, -50, true);
		HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, -50, true);
	}
	
	
	// FINISH GAME - save score and show result
	private void finishGame(boolean showResult) {
		// A record is stored only when the game has a stage index other than -1 and the total is
		// above zero, so a zero-point game leaves no record.
		if(gameRound!=null && gameRound.getStageIndex()!=-1 && gameRound.getScore().getPoints() > 0) {
			WeLogger.info(TAG, "create new record: " + gameRound.getScore().getPoints());
			SafeDatabaseAdapter.safeInsertRecord(getBaseContext(), gameRound.getStageIndex(), gameRound.getScore().getPoints());
		}
		
		// Only the last-round path passes true. Exiting passes false.
		if(showResult) showDialog(DIALOG_RESULT);
	}
	
	
	// SET LISTENERS FOR ALL USER INTERFACE COMPONENTS
	private void bindViews(boolean refresh) {
		loadingBar = findViewById(R.id.loading);
		modeText = findViewById(R.id.mode);
		roundText = findViewById(R.id.round);
		scoreText = findViewById(R.id.score_total);
		if(modeText != null) modeText.setText(getText(GameModeLabel.getLabel(mode)));
		
		webView = findViewById(R.id.webview);
		// JavaScript is enabled so the page can call the MapInterface object, which is exposed to
		// it under the name "Android".
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MapInterface(this, handler), "Android");    
		webView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for multi-touch events consumes them before the web view sees
				// them, so pinch gestures never reach the map. Single touches pass through.
				return (event.getPointerCount() > 1);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        	// Every finished page load starts a new game, so reloading the page restarts it.
	        	startGame();
	        }
	        
	        @Override
	        public void onReceivedError(WebView view, int errorCode, String description, 
	        		String failingUrl) {
	        	super.onReceivedError(view, errorCode, description, failingUrl);
	        	// Load errors are logged with their code and reported in a toast.
	        	WeLogger.error(TAG, description + " (" + errorCode + ")");
				ToastHelper.showMessage(getBaseContext(), R.string.page_error);
	        }
	        
	        // OPEN CLICKED LINKS IN THE WEB DIALOG
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	// Links to that one prefix are swallowed. Every other link opens in the web
	        	// dialog, and the web view itself stays on the map page.
	        	if(url.startsWith("http://maps.google.com/maps"))
	        	   return true;
	        	WeLogger.debug(TAG, "override url = " + url);
	        	Bundle infoBundle = new Bundle();
        		infoBundle.putString(EXTRA_WEB_URL, url);
        		showDialog(DIALOG_WEB, infoBundle);
	        	return true;
	        }
	     });

		// Starts the load whose completion triggers startGame.
		webView.loadUrl("https://www.mapgame.example/projects/map_v01.html");

		answerButton = findViewById(R.id.answer);
		answerButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(DIALOG_ANSWER);
			}
		});
		// Like the other long presses below, this shows a tip and returns true so the press is
		// consumed.
		answerButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_answer).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
		answerButton.setText(Html.fromHtml(String.format(
			getText(R.string.answer_button).toString(), 
			getText(R.string.answer),
			"&nbsp")));
		hintButton = findViewById(R.id.hint);
		hintButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                if(question != null){
					// A hint needs at least 30 points left on the location. For example, with 40
					// points a hint is shown and 10 remain, and the next press is refused with the
					// not-enough-points toast.
					if(question.getScore().getPoints() >= 30) {
						if(question.getHintCount() > 0) {
							Bundle hintBundle = new Bundle();
							hintBundle.putString(EXTRA_HINT_MESSAGE, question.nextHint(
									getBaseContext()));
							showDialog(DIALOG_HINT, hintBundle);
							// The charge is taken only after the hint text has been drawn with
							// nextHint.
							question.getScore().subtract(30);
							refreshStatus();
						} else {
							ToastHelper.showMessage(getBaseContext(), R.string.no_hints);
						}
					} else {
						ToastHelper.showMessage(getBaseContext(), R.string.not_enough_points);
					}
				}
			}
		});
		
		hintButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_hint).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
		HelpButtons.applyHelpButton(this, hintButton, R.string.help_hint, -30, true);
		
		zoomButton = findViewById(R.id.zoom);
		zoomButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(question != null){
					// A zoom step costs 10 points. It recenters on the location unless dragging
					// was paid for, in which case the view the player dragged to is kept.
					if(question.getScore().getPoints() >= 10) {
						MapCommands.changeZoom(webView, question.stepPosition(showLabels));
                        if(!centered) {
                            MapCommands.centerAt(webView, question.getCoordinates());
                        }			    
						question.getScore().subtract(10);
						refreshStatus();
					} else {
						ToastHelper.showMessage(getBaseContext(), R.string.not_enough_points);
					}
				}
			}
		});
		
		zoomButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_zoom).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
		HelpButtons.applyHelpButton(this, zoomButton, R.string.help_zoom, -10, true);
		
		moveButton = findViewById(R.id.move);
		moveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                if(question != null){
                    // The first press buys dragging for 50 points. Later presses in the same round
                    // recenter for free.
                    if(!centered) {
    					if(question.getScore().getPoints() >= 50) {
    						centered = true;
    						MapCommands.allowDragging(webView);		    
    				        question.getScore().subtract(50);
                            HelpButtons.applyHelpButton(getBaseContext(), moveButton, R.string.help_center, 0, true);
                            refreshStatus();
    					} else {
    						ToastHelper.showMessage(getBaseContext(), R.string.not_enough_points);
    					}
                    } else {
                        MapCommands.centerAt(webView, question.getCoordinates());
                    }
                }
			}
		});
		moveButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_move).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
		HelpButtons.applyHelpButton(this, moveButton, R.string.help_move, -50, true);
		
		layerButton = findViewById(R.id.layer);
		layerButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                // The first press in a round tries to pay 50 points to unlock. If that fails,
                // layerUnlocked stays false and the toggle below is skipped.
                if(question != null && !layerUnlocked){
					if(question.getScore().getPoints() >= 50) {
						question.getScore().subtract(50);
						layerUnlocked = true;
					} else {
						ToastHelper.showMessage(getBaseContext(), R.string.not_enough_points);
					}
                }
                if(layerUnlocked){
					// While the flag is set, dragging is disallowed. Switching back restores
					// dragging only when it was paid for.
					if(!satellite) {
						satellite = true; 
						HelpButtons.applyHelpButton(getBaseContext(), layerButton, R.string.help_satellite, 0, true);
						MapCommands.setRoadmap(webView);
			            MapCommands.disallowDragging(webView);
					} else {
						satellite = false;
						HelpButtons.applyHelpButton(getBaseContext(), layerButton, R.string.help_roadmap, 0, true);
						MapCommands.setSatellite(webView);
                        if(centered) {
                            MapCommands.allowDragging(webView);
                        }
					}
					refreshStatus();
				}
			}
		});
		layerButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_layer).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
		HelpButtons.applyHelpButton(this, layerButton, R.string.help_roadmap, -50, true);
		
		refreshButton = findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Switches layers twice so the current layer is set again, which re-requests
				// tiles. It then recenters on the question if one exists.
				if(!satellite) {
					MapCommands.setRoadmap(webView);	
					MapCommands.setSatellite(webView);				
				} else {
					MapCommands.setSatellite(webView);	
					MapCommands.setRoadmap(webView);	
				}
				if(question != null){
					MapCommands.centerAt(webView, question.getCoordinates());
				}
				ToastHelper.showMessage(getBaseContext(), R.string.refresh_tiles);
			}
		});
		refreshButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Bundle tipBundle = new Bundle();
				tipBundle.putString(EXTRA_TIP_MESSAGE, getText(R.string.tip_game_refresh).toString());
	        	showDialog(DIALOG_TIP, tipBundle);
	        	return true;
			}
		});
	}
}
