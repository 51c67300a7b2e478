/*
 * Shows the dialog_progress layout with no buttons or listeners wired, so it closes only by
 * cancelling or by a caller's dismiss.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;

import com.nornelio.worldexplorer.R;

public class ProgressDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// progress bar with a short text, closed with Back
	//

	public ProgressDialog(Context context) {
		// call constructor
		super(context, true);

		// set content
		setContentView(R.layout.dialog_progress);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);
	}

}
