package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.content.Intent;
import android.dialogs.CustomDialog;
import android.net.Uri;
import android.preferences.PreferencesManager;
import android.view.View;
import android.widget.Button;

import com.nornelio.worldexplorer.R;
import com.nornelio.worldexplorer.common.AppConstants;

public class RateDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// rate dialog
	//
	
	//
	// GLOBALS
	//
	private Context context = null;
	private Button noButton = null;
	private Button yesButton = null;

	public RateDialog(Context context) {
		// call constructor
		super(context, false);
		
		// set content
		setContentView(R.layout.dialog_rate);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		this.context = context;

		// no button: don't ask again
		noButton = findViewById(R.id.no);
		noButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// don't ask again
				PreferencesManager.setRememberToRate(context, AppConstants.getPackageName(), false);
				// hide dialog
				cancel();
			}
			
		});
		
		// yes button: open app in market
		yesButton = findViewById(R.id.yes);
		yesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// don't ask again
				PreferencesManager.setRememberToRate(context, AppConstants.getPackageName(), false);
				// open app in market
				Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + AppConstants.getPackageName()));
				context.startActivity(intent);
				// hide dialog
				cancel();
			}
			
		});
	}
	
}
