/*
 * A yes/no dialog. No turns off the remember-to-rate preference for this package and closes the
 * dialog; yes is handed to CustomDialogListener1, inherited from CustomDialog.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.preferences.PreferencesManager;
import android.view.View;
import android.widget.Button;

import com.nornelio.worldexplorer.R;
import com.nornelio.worldexplorer.common.AppConstants;

public class EnjoyDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// enjoy dialog
	//
	
	//
	// GLOBALS
	//
	private Context context = null;
	private Button noButton = null;
	private Button yesButton = null;

	public EnjoyDialog(Context context) {
		// call constructor
		super(context, false);
		
		// set content
		setContentView(R.layout.dialog_enjoy);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		this.context = context;

		// no button: don't ask again
		noButton = findViewById(R.id.no);
		// The preference is written before cancel(). Cancelling rather than dismissing also fires
		// any cancel listener set on the dialog.
		noButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// don't ask again
				PreferencesManager.setRememberToRate(context, AppConstants.getPackageName(), false);
				// hide dialog
				cancel();
			}
			
		});
		
		// yes button
		yesButton = findViewById(R.id.yes);
		yesButton.setOnClickListener(new CustomDialogListener1());
	}
	
}
