/*
 * Shows long-duration toasts using a custom TextView: bold, centered text on the default button
 * background, placed at the bottom and raised 300 pixels. Both showMessage overloads hand their
 * text to the one private showToast, and the int overload first resolves a string resource.
 */
package com.nornelio.worldexplorer.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.nornelio.worldexplorer.R;

public class ToastHelper {

    private static void showToast(Context context, String message) {
        TextView messageView = new TextView(context);
        messageView.setBackgroundResource(R.drawable.btn_default_normal);
        messageView.setTextColor(context.getResources().getColor(R.color.normal_text));
        // The padding here and the 300 offset below are raw pixels, so their on-screen size
        // changes with screen density.
        messageView.setPadding(20, 10, 20, 10);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(null, Typeface.BOLD);
        messageView.setText(message);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setView(messageView);
        toast.show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int messageId) {
        showToast(context, context.getText(messageId).toString());
    }
}
