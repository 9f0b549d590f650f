/*
 * Feeds BannerActivity's WebView events back into the activity: JavaScript alerts become toasts,
 * and the page title fills the header and the share titles.
 */
package com.cydatra.android.community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cydatra.android.community.store.CommonUtils;

class BannerWebChromeClient extends WebChromeClient {
	
	final BannerActivity activity;
	
	BannerWebChromeClient(BannerActivity activity){
		this.activity= activity;
	}
	
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    	CommonUtils.showToast(activity, message);
    	result.confirm();
    	// Returning true after confirm() tells the WebView the alert was handled, so it shows no
    	// dialog of its own.
    	return true;
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if(!CommonUtils.isEmptyString(title)){
			activity.shareTitle= title;
			activity.timelineTitle= title;
			activity.oauthTitle= title;
		}else{
            // An empty title falls back to activity.name for the header as well.
            title= activity.name;
			activity.shareTitle= activity.name;
			activity.timelineTitle= activity.name;
			activity.oauthTitle= activity.name;
		}
		activity.setTitleText(title);
    }
};
