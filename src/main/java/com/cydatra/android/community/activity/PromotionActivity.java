/*
 * Shows a promotion page in a WebView by POSTing device id, activity id and a token to the URL
 * given in the intent. onCreate reads the extras, fills the share fields inherited from
 * ShareBaseActivity, and configures the WebView. It then either posts right away or, when
 * StoreDetailHolder has no store code yet, runs PromotionTokenTask first. The back key walks the
 * WebView history before closing the page.
 */
package com.cydatra.android.community.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;

import org.apache.http.util.EncodingUtils;

/**
 * 活动详情页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class PromotionActivity extends ShareBaseActivity {
	
	/**
	 * 活动URL地址
	 */
	private String url;
	
	/**
	 * 活动ID
	 */
	private String activityId;
	
	/**
	 * 是否需要分享
	 */
	Integer shareFlag;
	
	/**
	 * 活动名称
	 */
	String activityName;
	
	/**
	 * Not read or written by the code shown here.
	 */
	String shareTitle2;
	
	@DbField(id = R.id.webview_about)
	WebView webView;
	@DbField(id = R.id.load_view)
	View loadView;
	
	/**
	 * Both clients are created when the fields are initialised, each holding this activity, and
	 * are attached in dismissDialog.
	 */
	WebChromeClient chromeClient = new PromotionChromeClient(this);
	WebViewClient webViewClient = new PromotionWebViewClient(this);
	
	/**
	 * 应用文本显示样式
	 * @param webSettings
	 */
	private void applyTextSize(WebSettings webSettings) {
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
	}
	
	
	/**
	 * 设置分享消息
	 */
	private void setShareContent() {
		// The WeChat, timeline and Weibo shares all point to the same page URL and differ only in
		// their message strings.
		shareUrl = url;
		shareMessage = getString(R.string.share_message_by_weixin_message);
		timelineUrl = url;
		timelineMessage = getString(R.string.share_message_by_friend_circle_message);
		oauthUrl = url;
		oauthMessage = getString(R.string.share_message_by_weibo_message);;
		shareFlagModel = WXEntryActivity.MODEL_OTHER;
	}

	
	/**
	 * 通过post方式加载URL
	 */
	final void loadPostUrl() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("deviceId=");
		buffer.append(this.getUserState().getDeviceId());

		buffer.append("&activityId=");
		buffer.append(activityId);
		
		buffer.append("&token=");
		// The token parameter is the store code held by StoreDetailHolder, so it is only
		// meaningful once that code is set.
		buffer.append(StoreDetailHolder.getInstance(this).getStoreCode());

    	byte[] postData = EncodingUtils.getBytes(buffer.toString(), "base64");  
    	
    	// Sends the built body as a POST to the URL from the "url" extra.
    	webView.postUrl(url, postData);
	}

	/**
	 * 初始化WebView设置
	 */
	protected void dismissDialog() {
		final WebSettings webSettings = webView.getSettings();

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSaveFormData(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBlockNetworkImage(false);
		
		// Must be attached before loadPostUrl so the page load goes through these clients.
		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(chromeClient);

		applyTextSize(webSettings);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		injectViews();
		
		addBackButton();

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		activityName = intent.getStringExtra("name");
		
		setTitleText(activityName);
		
		//分享标识
		shareFlag = intent.getIntExtra("isShare", 0);
		//活动ID
		activityId = intent.getStringExtra("activityId");
		// Runs after url is read, because the share fields copy it.
		setShareContent();

		dismissDialog();

		String storeCode = StoreDetailHolder.getInstance(this).getStoreCode();
		//token为空时先执行获取任务，否则直接加载页面
		if (CommonUtils.isEmpty(storeCode)) {
			// On this branch onCreate does not call loadPostUrl itself.
			PromotionTokenTask task = new PromotionTokenTask(this);
			task.execute();
			
		} else {
			loadPostUrl();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back in the WebView history and closes the page only when there is none
		// left.
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& webView.canGoBack()) {
			webView.goBack();
		} else if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}

		// The back key is always reported as handled; other keys go to super.
		return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
	}

}
