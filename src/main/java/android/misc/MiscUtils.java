/*
 * Unrelated static helpers: reading a package's debuggable flag, checking whether any activity
 * handles this app's market link, and walking a view tree to detach background drawables from
 * their views.
 */
package android.misc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class MiscUtils {
	/** The debuggable flag of the package; false when the package is not found. */
	public static boolean isDebuggable(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** True when something on the device opens this app's market page. */
	public static boolean hasMarketInstalled(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// queryIntentActivities lists the matching activities; an empty list means nothing
		// installed handles the market scheme for this package.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/** Drops the background callbacks of the view tree and empties its groups; null is ignored. */
	public static void unbindDrawables(View view) {
		if (view == null) return;
		if (view.getBackground() != null) view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			// AdapterView throws on removeAllViews, so its children stay attached, though their
			// drawables were already unbound by the recursion above.
			if (!(view instanceof AdapterView)) group.removeAllViews();
		}
	}
}
