/*
 * A yes/no dialog that cannot be cancelled, so only its two buttons close it, and both dismiss
 * before they report.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.widget.Button;

import com.nornelio.worldexplorer.R;

public class ConfirmDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// confirmation dialog with yes and no
	//

	public ConfirmDialog(Context context) {
		// call constructor
		super(context, false);

		// set content
		setContentView(R.layout.dialog_confirm);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		Button yesButton = findViewById(R.id.button_yes);
		// Yes reports through OnResultListener1 and no through OnResultListener2; a button whose
		// callback is unset only closes the dialog.
		yesButton.setOnClickListener(new CustomDialogListener1());
		Button noButton = findViewById(R.id.button_no);
		noButton.setOnClickListener(new CustomDialogListener2());
	}

}
