/*
 * Drives page loading for PromotionActivity's WebView. It hides the loading view when a page
 * finishes or fails, shows the share button when the activity's share flag is 1, hands tel: links
 * to the dialer and loads every other link inside the same WebView.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydatra.android.communitykg.R;

/**
 * 跳转加载
 */
class PromotionWebViewClient extends WebViewClient {
	final PromotionActivity activity;

	PromotionWebViewClient(PromotionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    	activity.loadView.setVisibility(View.GONE);
    	
    	// 如果分享标识为1，则页面显示分享按钮。
    	if(activity.shareFlag != null && activity.shareFlag == 1) {
    		// This runs after every finished page, attaching a new share listener each time.
    		activity.setRightButton(R.drawable.share_button_selector, 0,  new PromotionShareClickListener(this));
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
    	if(url.startsWith("tel:")) {
    		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
    	} else {
    		activity.webView.loadUrl(url);
    	}
        // Returning true stops the WebView's own handling, since both branches have already dealt
        // with the URL.
        return true;
    }
    
}
