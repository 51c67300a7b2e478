/*
 * Shows answer alternatives as single-choice rows, with an answer button and a back button. The
 * constructor connects the list and the buttons to listener classes inherited from CustomDialog,
 * and the item listener first records the tapped row. setAlternatives fills the list and relabels
 * the buttons, and the caller reads getSelectedIndex afterwards.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.nornelio.worldexplorer.R;

public class AnswerDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// normal game dialog
	//
	
	//
	// GLOBALS
	//
	private ListView alternativesList = null;
	private Button answerButton = null;
	private Button backButton = null;
	
	/**
	 * -1 means no row is chosen. It is reset whenever the list is replaced.
	 */
	private int selectedIndex = -1;

	public AnswerDialog(Context context) {
		// call constructor
		super(context, true);
		
		// set content
		setContentView(R.layout.dialog_answer);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// get elements
		alternativesList = findViewById(R.id.list_alternatives);
		alternativesList.setOnItemClickListener(new CustomDialogItemListener1() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is stored before the inherited handler runs, so the new value is
				// already in place whatever that handler triggers.
				selectedIndex = position;
				super.onItemClick(parent, view, position, id);
			}
		});
		answerButton = findViewById(R.id.button_answer);
		answerButton.setOnClickListener(new CustomDialogListener1());
		backButton = findViewById(R.id.button_back);
		backButton.setOnClickListener(new CustomDialogListener2());
	}
	
	/**
	 * Returns a position in the array from the latest setAlternatives call, or -1 if no row has
	 * been tapped since then.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public void setAlternatives(Context context, String alternatives[], int points, boolean reloadButtons) {
		// update alternatives
		if (alternativesList != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context,
				R.layout.singlechoice,
				alternatives);
			alternativesList.setAdapter(adapter);
			selectedIndex = -1;
		}
		
		// update buttons
		if (reloadButtons) {
			if (answerButton != null) {
				// The format receives the answer label and the points text, e.g. points 10 gives
				// "+10p". Html.fromHtml lets the format string carry markup. The back label always
				// shows "0p".
				answerButton.setText(Html.fromHtml(String.format(context.getText(R.string.answer_button).toString(), context.getText(R.string.answer), "+" + points + "p")));
			}
			if (backButton != null) {
				backButton.setText(Html.fromHtml(String.format(context.getText(R.string.back_button).toString(), context.getText(R.string.back), "0p")));
			}
		}
	}
	
}
