/*
 * Helpers the tests share: waiting for the app's AsyncTasks, resetting the static database state,
 * and reading the texts of the latest dialog.
 */
package com.nornelio.worldexplorer.database;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The host's part that tests share: waiting for the app's background work, and a fresh database. */
public class TestSupport {
	/** Waits until the AsyncTasks queued so far have run, then lets the main looper deliver their results. */
	public static void finishBackgroundWork() throws InterruptedException {
		CountDownLatch latch = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in queue order, so this runnable runs only
		// after the tasks queued before it; tasks queued later, such as from results delivered
		// below, are not waited for.
		AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
		// After 30 seconds the wait ends even if the latch has not counted down, and that outcome
		// is not checked.
		latch.await(30, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}

	/** Closes the process-wide database, as a new process would start without it. */
	public static void closeDatabase() {
		if (DatabaseAdapter.database != null) DatabaseAdapter.database.close();
		DatabaseAdapter.database = null;
		DatabaseAdapter.helper = null;
		// Also undoes a test that set openAttempts to its maximum.
		DatabaseAdapter.openAttempts = 0;
	}

	/** The texts that the latest dialog shows, one a line, or null when no dialog is up. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return (dialog == null || !dialog.isShowing()) ? null : text(dialog.getWindow().getDecorView());
	}

	/** The texts of the view tree, one a line. */
	public static String text(View view) {
		StringBuilder text = new StringBuilder();
		// A Button is a TextView, so labels appear too, e.g. "Do you enjoy the game?\nNo\nYes\n";
		// a view's text comes before its children's.
		if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
