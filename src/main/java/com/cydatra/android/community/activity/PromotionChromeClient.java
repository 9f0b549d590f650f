/*
 * Replaces the WebView's JavaScript alert with the app's own message, and sets the promotion
 * page's four share titles from the page title.
 */
package com.cydatra.android.community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 处理promotion页面的alert及标题变化
 */
class PromotionChromeClient extends WebChromeClient {
	final PromotionActivity activity;

	PromotionChromeClient(PromotionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	// 监听Javascript的alert()。
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		CommonUtils.showMessage(activity, message);
		
		// Confirming releases the script waiting on alert(), and returning true tells the WebView
		// not to show its own dialog.
		result.confirm();
		return true;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		// 如果抓取不到标题，则使用默认的标题。
		if (!CommonUtils.isEmpty(title)) {
			// All four share titles get the same value; for example, a page titled "Spring Sale"
			// sets each of them to that text.
			activity.shareTitle2 = title;
			activity.shareTitle = activity.shareTitle2;
			activity.timelineTitle = activity.shareTitle2;
			activity.oauthTitle = activity.shareTitle2;
		} else {
			activity.shareTitle2 = activity.activityName;
			activity.shareTitle = activity.activityName;
			activity.timelineTitle = activity.activityName;
			activity.oauthTitle = activity.activityName;
		}
	}
}
