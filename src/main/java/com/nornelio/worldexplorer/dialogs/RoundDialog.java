/*
 * Summarises one round with mode, round number, location and score. Next is connected to
 * CustomDialogListener1 and info to CustomDialogListener4, both inherited from CustomDialog.
 * setRoundInfo fills the labels and decides whether info can be pressed.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.worldexplorer.R;

public class RoundDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// round result dialog
	//
	
	//
	// GLOBALS
	//
	private TextView modeView = null;
	private TextView roundView = null;
	private TextView locationView = null;
	private TextView scoreView = null;
	private Button nextButton = null;
	private Button infoButton = null;

	public RoundDialog(Context context) {
		// call constructor
		super(context, false);
		
		// set content
		setContentView(R.layout.dialog_round);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		
		// get elements
		modeView = findViewById(R.id.result_mode);
		roundView = findViewById(R.id.result_round);
		locationView = findViewById(R.id.result_location);
		scoreView = findViewById(R.id.result_score);
		nextButton = findViewById(R.id.button_next);
		nextButton.setOnClickListener(new CustomDialogListener1());
		infoButton = findViewById(R.id.button_info);
		infoButton.setOnClickListener(new CustomDialogListener4());
	}
	
	public void setRoundInfo(Context context, int mode, int round, String location, int score, String explanation) {
		if (modeView != null) {
			modeView.setText(context.getText(mode));
		}
		if (roundView != null) {
			// Unlike ResultDialog, round here is a number appended after the "round" string, e.g.
			// 3 gives that text followed by " 3".
			roundView.setText(context.getText(R.string.round) + " " + round);
		}
		if (locationView != null) {
			locationView.setText(location);
		}
		if (scoreView != null) {
			scoreView.setText(score + "p");
		}
		if (infoButton != null) {
			// The info button is enabled only for a non-empty explanation. The explanation text
			// itself is not shown by this dialog.
			if (explanation.length() == 0) {
				infoButton.setEnabled(false);
			} else {
				infoButton.setEnabled(true);
			}
		}
	}
	
}
