/*
 * Shows a web page in a WebView with JavaScript enabled. A progress bar appears while a page loads
 * and is hidden when loading finishes, and the back button cancels the dialog. openUrl avoids
 * reloading the page it last requested.
 */
package com.nornelio.worldexplorer.dialogs;

import android.content.Context;
import android.dialogs.CustomDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.nornelio.worldexplorer.R;

public class WebDialog extends CustomDialog {
	//
	// CLASS DESIGN
	//
	// showing webpages in some dialog
	//
	
	//
	// GLOBALS
	//
	private String currentUrl = "";
	private ProgressBar progressBar = null;
	private Button backButton = null;
	private WebView webView = null;
	
	public WebDialog(Context context) {
		// call constructor
		super(context, true);
		
		// set content
		setContentView(R.layout.dialog_web);

		// remove backgrounds
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		
		// get elements
		progressBar = findViewById(R.id.loading);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser. Its onPageFinished hides the progress bar.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) { 
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			} 
        });
		backButton = findViewById(R.id.button_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
			
		});
	}
	
	/**
	 * The comparison is against the last URL requested here, not the page the WebView ended on
	 * after links or redirects. Reopening the same URL therefore leaves whatever page is currently
	 * shown.
	 */
	public void openUrl(String url) {
		// load if not already opened
		if (webView != null && !currentUrl.equals(url)) {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			webView.loadUrl(url);
			currentUrl = url;
		}
	}
	
}
