/*
 * Shows the dialog_options layout in a cancelable dialog with only an OK button. OK dismisses and
 * then calls any OnResultListener1, and cancelling skips the callback.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;

import com.nornelio.worldexplorer.R;

public class OptionsDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// tells that a game needs an internet connection
	//

	public OptionsDialog(Context context) {
		// call constructor
		super(context, true);

		// set content
		setContentView(R.layout.dialog_options);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		Button okButton = findViewById(R.id.button_ok);
		okButton.setOnClickListener(new CustomDialogListener1());
	}

}
