/*
 * Sets a help button's enabled state and its HTML-formatted label, choosing one of three string
 * templates from the enabled flag and the sign of the points.
 */
package com.nornelio.worldexplorer.entities;

import android.content.Context;
import android.text.Html;
import android.widget.Button;

import com.nornelio.worldexplorer.R;

public class HelpButtons
{
	public static final int NONE = 0;
	public static final int MAX_COUNT = 100;

	public static final int PADDING = 50;
	public static final int MARGIN_SMALL = 30;
	public static final int MARGIN_MEDIUM = 50;
	public static final int MARGIN_TINY = 10;


	public static void applyHelpButton(Context context,  Button btn, int stringResourceId, int points, boolean isEnabled)
	{	
		if (btn != null)
		{
			btn.setEnabled(isEnabled);
			
			if (isEnabled)
			{
				// A negative cost uses help_button, while zero or positive uses the neutral
				// template. Each template receives the label text and the points with a "p"
				// suffix, so -50 becomes "-50p".
				if (points < 0)
				{
					btn.setText(Html.fromHtml(String.format(context.getText(R.string.help_button).toString(), context.getText(stringResourceId), points + "p")));			
				}
				else
				{
					btn.setText(Html.fromHtml(String.format(context.getText(R.string.help_button_neutral).toString(), context.getText(stringResourceId), points + "p")));
				}			
			}
			else
			{
				btn.setText(Html.fromHtml(String.format(context.getText(R.string.help_button_disabled).toString(), context.getText(stringResourceId), points + "p")));			
			}
		}
	}
}
