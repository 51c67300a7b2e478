/*
 * Shows a tip rendered from HTML. Its OK button cancels the dialog directly instead of going
 * through an inherited listener.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.worldexplorer.R;

public class TipDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// tip showing dialog
	//
	
	//
	// GLOBALS
	//
	private TextView tipView = null;
	private Button okButton = null;

	public TipDialog(Context context) {
		// call constructor
		super(context, true);
		
		// set content
		setContentView(R.layout.dialog_tip);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		tipView = findViewById(R.id.tip);
		okButton = findViewById(R.id.button_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
			
		});
	}
	
	public void setTip(String tip) {
		if (tipView != null) {
			// Html.fromHtml turns tags in the tip into styled text, so literal angle brackets in
			// the tip must be escaped.
			tipView.setText(Html.fromHtml(tip));
		}
	}
	
}
