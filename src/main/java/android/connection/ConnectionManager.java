/*
 * Static networking helpers: one turns off HTTP keep-alive for the whole process through a system
 * property, the other asks the connectivity service whether an active network is up.
 */
package android.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {
	/** Sets the HTTP client up for the app's requests: no pooled connections are kept. */
	public static void initConnection(Context context) {
		System.setProperty("http.keepAlive", "false");
	}

	/** True when the system reports an active, connected network. */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both give false.
		NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
