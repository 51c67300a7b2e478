/*
 * A cancelable dialog with one button. OK dismisses and then calls any OnResultListener1, while
 * Back or a tap outside closes it without calling anything.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;

import com.nornelio.worldexplorer.R;

public class MessageDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// message dialog with an OK button
	//

	public MessageDialog(Context context) {
		// call constructor
		super(context, true);

		// set content
		setContentView(R.layout.dialog_message);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		Button okButton = findViewById(R.id.button_ok);
		okButton.setOnClickListener(new CustomDialogListener1());
	}

}
