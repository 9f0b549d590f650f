package com.cydatra.android.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydatra.android.communitykg.R;

/**
 * 广告网页加载：加载完成后隐藏进度，可分享的页面显示分享按钮；电话链接打开拨号。
 */
class BannerWebViewClient extends WebViewClient {
	final BannerActivity activity;

	BannerWebViewClient(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadView.setVisibility(View.GONE);

		// 页面可以分享时显示分享按钮 (intent extra "shared", default true)
		if (activity.shared) {
			activity.setRightButton(R.drawable.share_button_selector, 0, new ActionClickListener(this));
		}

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
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			activity.webView.loadUrl(url);
		}
		return true;
	}

}
