/*
 * A blocking GET helper. It joins url and params with "?", applies the connect and read timeouts
 * in milliseconds, and reads the body line by line as UTF-8.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	private static final int TIMEOUT = 15000;

	/**
	 * GETs url?params and returns the body without line breaks and outer whitespace, or "" on any
	 * failure or a status other than 200.
	 */
	public static String httpGetFiltered(String url, String params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "";

			StringBuilder body = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			// readLine strips line terminators and the lines are appended with no separator, so
			// "a\nb" becomes "ab".
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return body.toString().trim();
		} catch (Exception e) {
			return "";
		} finally {
			// Runs on every path, including the early return for a status other than 200.
			if (connection != null) connection.disconnect();
		}
	}
}
