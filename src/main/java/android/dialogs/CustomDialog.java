/*
 * A Dialog base with no window title, whose subclasses hand their buttons and lists instances of
 * the inner listener classes. Each inner listener forwards the click to the callback set through
 * the matching setter. The callbacks are plain fields read at click time, so a setter may be
 * called before or after the buttons are wired. An unset callback makes a click do nothing beyond
 * the dismissal, where there is one.
 */
package android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

/**
 * A dialog without a window title whose buttons report to the listeners set on it.
 */
public class CustomDialog extends Dialog {
	public interface OnResultListener1 {
		void click();
	}

	public interface OnResultListener2 {
		void click();
	}

	public interface OnResultListener4 {
		void click();
	}

	public interface OnItemListener1 {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	private OnResultListener1 resultListener1 = null;
	private OnResultListener2 resultListener2 = null;
	private OnResultListener4 resultListener4 = null;
	private OnItemListener1 itemListener1 = null;

	public CustomDialog(Context context, boolean cancelable) {
		super(context);
		// requestWindowFeature has to run before any content is set, so subclasses call
		// setContentView only after this constructor returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(cancelable);
	}

	public void setDialogListener(OnResultListener1 listener) {
		resultListener1 = listener;
	}

	public void setDialogListener(OnResultListener2 listener) {
		resultListener2 = listener;
	}

	public void setDialogListener(OnResultListener4 listener) {
		resultListener4 = listener;
	}

	public void setDialogItemListener(OnItemListener1 listener) {
		itemListener1 = listener;
	}

	/** Closes the dialog, then reports to listener 1. */
	public class CustomDialogListener1 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The dialog is dismissed before the callback runs, so a callback that shows another
			// dialog does so after this one is gone.
			dismiss();
			if (resultListener1 != null) resultListener1.click();
		}
	}

	/** Closes the dialog, then reports to listener 2. */
	public class CustomDialogListener2 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
			if (resultListener2 != null) resultListener2.click();
		}
	}

	/** Reports to listener 4 and keeps the dialog up. */
	public class CustomDialogListener4 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (resultListener4 != null) resultListener4.click();
		}
	}

	public class CustomDialogItemListener1 implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (itemListener1 != null) itemListener1.onItemClick(parent, view, position, id);
		}
	}
}
