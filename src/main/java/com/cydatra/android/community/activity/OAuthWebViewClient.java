package com.cydatra.android.community.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博授权页面：显示加载进度，截获授权后跳转的回调地址，把地址中的参数 (code 等) 作为用户信息返回。
 */
class OAuthWebViewClient extends WebViewClient {

	/** redirect_uri of the authorize request */
	private static final String REDIRECT_URL = "http://www.portal.example";

	final OAuthWebViewActivity activity;

	OAuthWebViewClient(OAuthWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(REDIRECT_URL)) {
			view.stopLoading();
			handleRedirect(url);
			return;
		}
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(REDIRECT_URL)) {
			handleRedirect(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * The redirect can be reported twice (override and page start); only the first one counts.
	 * Without parameters the result is "{}", which the activity treats as cancelled. An authorized
	 * redirect (with a code) goes on to post the share with the granted token.
	 */
	private void handleRedirect(String url) {
		if (activity.handled) {
			return;
		}
		activity.handled = true;

		JSONObject userInfo = new JSONObject();
		Uri uri = Uri.parse(url);
		try {
			for (String name : uri.getQueryParameterNames()) {
				userInfo.put(name, uri.getQueryParameter(name));
			}
		} catch (JSONException e) {
		}
		if (userInfo.has("code")) {
			activity.shareToWeibo(new com.b.a.a.a_2());
			return;
		}
		OAuthWebViewActivity.deliverUserInfo(activity, userInfo.toString());
	}

}
