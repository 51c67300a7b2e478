/*
 * Shows the final game result as mode, round and score labels. The again and back buttons are
 * connected to CustomDialogListener1 and CustomDialogListener2, inherited from CustomDialog.
 * setResult fills the labels after construction.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.worldexplorer.R;

public class ResultDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// game result dialog
	//

	//
	// GLOBALS
	//
	private TextView modeView = null;
	private TextView roundView = null;
	private TextView scoreView = null;
	private Button againButton = null;
	private Button backButton = null;
	
	public ResultDialog(Context context) {
		// call constructor
		super(context, false);
		
		// set content
		setContentView(R.layout.dialog_result);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		
		// get elements
		modeView = findViewById(R.id.result_mode);
		roundView = findViewById(R.id.result_round);
		scoreView = findViewById(R.id.result_score);
		againButton = findViewById(R.id.button_again);
		againButton.setOnClickListener(new CustomDialogListener1());
		backButton = findViewById(R.id.button_back);
		backButton.setOnClickListener(new CustomDialogListener2());
	}
	
	/**
	 * mode and round are string resource ids resolved through context.getText, not numbers shown
	 * directly. The score gets a "p" suffix, e.g. 120 becomes "120p". Any view missing from the
	 * layout is skipped.
	 */
	public void setResult(Context context, int mode, int round, int score) {
		if (modeView != null) {
			modeView.setText(context.getText(mode));
		}
		if (roundView != null) {
			roundView.setText(context.getText(round));
		}
		if (scoreView != null) {
			scoreView.setText(score + "p");
		}
	}

}
