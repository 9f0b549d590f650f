/*
 * Chrome client for the about page's web view that swallows JavaScript alerts. Every alert is
 * confirmed at once and reported as handled, so no alert dialog ever appears.
 */
package com.cydatra.android.community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutChromeClient extends WebChromeClient {

	final AboutActivity activity;
	
	AboutChromeClient(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		result.confirm();
		return true;
	}
}
