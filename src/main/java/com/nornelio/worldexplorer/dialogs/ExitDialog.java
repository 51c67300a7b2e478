/*
 * A confirmation dialog showing the string resource messageId. Yes is connected to
 * CustomDialogListener1 and no to CustomDialogListener2, both inherited from CustomDialog, so the
 * choice is handled through those listeners.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.worldexplorer.R;

public class ExitDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// exit confirmation dialog 
	//

	//
	// GLOBALS
	//
	private TextView messageView = null;
	private Button yesButton = null;
	private Button noButton = null;
	
	public ExitDialog(Context context, int messageId) {
		// call constructor
		super(context, false);
		
		// set content
		setContentView(R.layout.dialog_exit);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		
		// get elements
		messageView = findViewById(R.id.exit);
		// messageId is a string resource id, so setText(int) looks up that text instead of showing
		// the number.
		messageView.setText(messageId);
		yesButton = findViewById(R.id.button_yes);
		yesButton.setOnClickListener(new CustomDialogListener1());
		noButton = findViewById(R.id.button_no);
		noButton.setOnClickListener(new CustomDialogListener2());
	}
	
}
