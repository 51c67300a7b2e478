/*
 * Base activity that manages a banner ad and the app's shared dialogs. onCreate starts the ads SDK
 * and builds a Handler. onResume calls updateAdVisibility, which finds the AdView and hides it
 * when AppConstants reports ad-free; otherwise it shows the AdView and posts a delayed message
 * that the Handler turns into an AdRequest. Dialogs follow the platform showDialog flow:
 * onCreateDialog builds each instance once per id, and onPrepareDialog fills in the data for each
 * show. onDestroy tears the ad down and clears both fields, so a load message still pending does
 * nothing.
 */
package com.nornelio.worldexplorer.common;

import android.app.Activity;
import android.app.Dialog;
import android.dialogs.CustomDialog;
import android.misc.MiscUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preferences.PreferencesManager;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.nornelio.worldexplorer.R;
import com.nornelio.worldexplorer.dialogs.ConfirmDialog;
import com.nornelio.worldexplorer.dialogs.EnjoyDialog;
import com.nornelio.worldexplorer.dialogs.MessageDialog;
import com.nornelio.worldexplorer.dialogs.OptionsDialog;
import com.nornelio.worldexplorer.dialogs.ProgressDialog;
import com.nornelio.worldexplorer.dialogs.RateDialog;
import com.nornelio.worldexplorer.dialogs.TipDialog;

public class CustomActivityBase extends Activity {
    private static final String LOG_TAG = "[CustomActivityBase]";
    /**
     * Dialog ids passed to showDialog. Only PROGRESS, MESSAGE, CONFIRM, RATE, ENJOY, OPTIONS and
     * TIP are built in this class; every other id goes to the platform default.
     */
    protected static final int DIALOG_ANSWER = 1;
    protected static final int DIALOG_HINT = 2;
    protected static final int DIALOG_RESULT = 3;
    protected static final int DIALOG_EXIT = 4;
    protected static final int DIALOG_PROGRESS = 5;
    protected static final int DIALOG_MESSAGE = 6;
    protected static final int DIALOG_CONFIRM = 7;
    protected static final int DIALOG_EIGHT = 8;
    protected static final int DIALOG_RATE = 9;
    protected static final int DIALOG_ENJOY = 10;
    protected static final int DIALOG_OPTIONS = 11;
    protected static final int DIALOG_WEB = 12;
    protected static final int DIALOG_THIRTEEN = 13;
    protected static final int DIALOG_ROUND = 14;
    protected static final int DIALOG_TIP = 15;
    /**
     * Bundle key read in onPrepareDialog for DIALOG_TIP; the hint and web keys are not read in
     * this class.
     */
    protected static final String EXTRA_TIP_MESSAGE = "tip_message";
    protected static final String EXTRA_HINT_MESSAGE = "hint_message";
    protected static final String EXTRA_WEB_URL = "web_url";

    /**
     * Created in onCreate and set to null in onDestroy. updateAdVisibility uses it when ads are
     * shown, so it must run between those two callbacks.
     */
    protected Handler adHandler = null;
    protected AdView adView = null;
    /**
     * Message code telling adHandler to load an ad into adView.
     */
    protected static final int REQUEST_AD_LOAD = 1;

    protected void updateAdVisibility(boolean updateView) {
        // The lookup is repeated when forced or when nothing is cached. A layout without
        // R.id.adView leaves the field null, and both branches below then skip it.
        if (updateView || adView == null)
            adView = findViewById(R.id.adView);

        if (AppConstants.isAdFree(this)) {
            if (adView != null) adView.setVisibility(View.GONE);
        } else if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            // Loading is deferred 100 ms through the handler. The message carries no data; the
            // handler reads adView when the message runs.
            adHandler.sendEmptyMessageDelayed(REQUEST_AD_LOAD, 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty listener, so nothing waits for SDK initialization before ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // A Handler built without a Looper binds to the thread running onCreate, the main thread,
        // so loadAd runs there.
        adHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // adView is checked again because onDestroy may have set it to null after the
                // message was posted.
                if (msg.what == REQUEST_AD_LOAD && adView != null) {
                    Bundle extras = new Bundle();
                    // A stored consent value of 0 adds the AdMob npa=1 extra, which asks for
                    // non-personalized ads. Any other value sends an empty extras bundle.
                    if (PreferencesManager.getAdConsent(getApplicationContext(), AppConstants.getPackageName()) == 0)
                        extras.putString("npa", "1");
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                    adView.loadAd(adRequest);
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        WeLogger.verbose(LOG_TAG, "create dialog " + id);

        switch(id) {
            case DIALOG_PROGRESS:
                return new ProgressDialog(this);
            case DIALOG_MESSAGE:
                return new MessageDialog(this);
            case DIALOG_CONFIRM:
                return new ConfirmDialog(this);
            case DIALOG_RATE:
                return new RateDialog(this);
            case DIALOG_ENJOY: {
                EnjoyDialog enjoyDialog = new EnjoyDialog(this);
                // Clicking the enjoy dialog's action opens DIALOG_RATE, which this same method
                // creates on first use.
                enjoyDialog.setDialogListener(new CustomDialog.OnResultListener1() {
                    @Override
                    public void click() {
                        showDialog(DIALOG_RATE);
                    }
                });
                return enjoyDialog;
            }
            case DIALOG_OPTIONS:
                return new OptionsDialog(this);
            case DIALOG_TIP:
                return new TipDialog(this);
            default:
                // Ids not handled here fall back to Activity, which returns null for ids it does
                // not know.
                return super.onCreateDialog(id, bundle);
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();

        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView.destroyDrawingCache();
            adView.removeAllViews();
            adView.removeAllViewsInLayout();
        }

        // Clearing both fields turns any queued REQUEST_AD_LOAD into a no-op, because
        // handleMessage checks adView before loading.
        adHandler = null;
        adView = null;

        // Frees drawables beneath the view with id layout, then asks for a garbage collection.
        MiscUtils.unbindDrawables(findViewById(R.id.layout));
        System.gc();
    }

    @Override
    protected void onPrepareDialog (int id, Dialog dialog, Bundle bundle) {
        switch(id) {
            // Precondition: DIALOG_TIP must be shown through showDialog(id, bundle) with
            // EXTRA_TIP_MESSAGE set, since bundle is read without a null check. This runs on every
            // show, so a reused dialog instance gets the new tip each time.
            case DIALOG_TIP:
                ((TipDialog)dialog).setTip(bundle.getString(EXTRA_TIP_MESSAGE));
                break;
        }
        super.onPrepareDialog(id, dialog, bundle);
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Passes false so the cached AdView is reused. Each resume can start a new ad load while
        // ads are enabled.
        updateAdVisibility(false);
    }
}
