/*
 * Records, for each WebView, every URL passed to loadUrl, so tests can read them back in order.
 */
package com.nornelio.worldexplorer;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's WebView, keeping every URL loaded (the app talks to the map through javascript: URLs). */
@Implements(WebView.class)
public class ShadowRecordingWebView extends ShadowWebView {
	public final List<String> loadedUrls = new ArrayList<>();

	@Implementation
	protected void loadUrl(String url) {
		loadedUrls.add(url);
		// Passing the URL on keeps ShadowWebView's own handling of it.
		super.loadUrl(url);
	}
}
