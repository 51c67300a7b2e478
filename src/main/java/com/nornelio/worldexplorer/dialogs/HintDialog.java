/*
 * Shows one hint with an OK button connected to CustomDialogListener1, inherited from
 * CustomDialog. setHint replaces the text at any time.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.worldexplorer.R;

public class HintDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// simple hint showing dialog
	//
	
	//
	// GLOBALS
	//
	private TextView hintView = null;
	private Button okButton = null;

	public HintDialog(Context context) {
		// call constructor
		super(context, true);
		
		// set content
		setContentView(R.layout.dialog_hint);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		hintView = findViewById(R.id.hint);
		okButton = findViewById(R.id.button_ok);
		okButton.setOnClickListener(new CustomDialogListener1());
	}
	
	/**
	 * Sets plain text with no HTML parsing, unlike TipDialog. It does nothing if the hint view is
	 * not found.
	 */
	public void setHint(Context context, String hint) {
		if (hintView != null) {
			hintView.setText(hint);
		}
	}
	
}
