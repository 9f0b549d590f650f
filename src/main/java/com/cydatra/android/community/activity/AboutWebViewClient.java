/*
 * Web view client for the about page. It hides the activity's loading view once a page finishes or
 * fails to load. Tel links are sent to the system dialer in a new task, and every other link is
 * loaded inside the same web view.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {

	final AboutActivity activity;
	
	AboutWebViewClient(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.loadView.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(WebView.SCHEME_TEL)) {
			Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse(url)) ;
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent); 
		} else {
			activity.webView.loadUrl(url);
		}	 
		// Returning true tells the web view that the link is handled here, so it does not also
		// navigate on its own.
		return true;				
	}
}
