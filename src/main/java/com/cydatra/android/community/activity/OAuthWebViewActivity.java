/*
 * Hosts a weibo authorization page in a WebView with JavaScript turned on and returns the outcome
 * to the caller. deliverUserInfo is the static entry through which callbacks pass user info.
 * finishWithUserInfo then sets RESULT_OK with a userinfo extra or sets RESULT_CANCELED, and
 * finishes. The back key and a non-OK result for request 1 both end in the cancel path.
 * shareToWeibo posts the title, message and url taken from the intent, with a bundled icon as the
 * picture.
 */
package com.cydatra.android.community.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

import java.io.File;
import java.io.IOException;

@SuppressLint("SetJavaScriptEnabled")
public class OAuthWebViewActivity extends BaseActivity {
	@DbField(sortIndex = R.id.webView)
	WebView webView;

	@DbField(sortIndex = R.id.progress)
	ProgressBar progressBar;
	private String url;// 分享url
	private String pageTitle;// 标题
	private String shareMessage;// 消息
	boolean handled = false;
	protected ProgressDialog progressDialog;

	// 供网页回调传递用户信息
	static void deliverUserInfo(OAuthWebViewActivity activity, String userInfo) {
		activity.finishWithUserInfo(userInfo);
	}

	protected void loadAuthPage() {
		setupWebView();
		Intent i = getIntent();
		// These intent extras are used only by shareToWeibo. The local url below shadows the
		// field, so the field still holds the page url from the intent.
		url = i.getStringExtra("url");
		pageTitle = i.getStringExtra("title");
		shareMessage = i.getStringExtra("message");
		addBackButton();
		setTitleText("新浪微博授权");
		try {
			String url = "https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&redirect_uri=http://www.portal.example&display=mobile&response_type=code";
			webView.loadUrl(url);
		} catch (Exception e) {
		}
	}

	private void finishWithUserInfo(String userInfo) {
		// Empty text and an empty JSON object both count as no user info and lead to a cancel.
		if (!TextUtils.isEmpty(userInfo) && !"{}".equals(userInfo)) {
			// The incoming intent is reused as the result, with userinfo added to it.
			setResult(RESULT_OK, getIntent().putExtra("userinfo", userInfo));
		} else {
			setResult(RESULT_CANCELED, null);
		}
		finish();
	}

	private void setupWebView() {
		OAuthWebViewClient w = new OAuthWebViewClient(this);
		webView.setWebViewClient(w);
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(false);
	}

	/**
	 * 分享到新浪微博
	 * 
	 * @param kv
	 */
	protected void shareToWeibo(com.b.a.a.a_2 kv) {
		progressDialog = ProgressDialog.show(this, "", getString(R.string.message_wb_share_loading), true, true, null);
		progressDialog.setCanceledOnTouchOutside(false);

		// 加载分享图片
		String iconPath = getFilesDir().getAbsolutePath() + File.separator + "icon.png";
		File file = new File(iconPath);
		// The launcher icon is written to icon.png once and reused on later shares; a failed write
		// is only logged.
		if (!file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
			try {
				BitmapUtils.saveBitmap(bitmap, iconPath);
			} catch (IOException e) {
				LogUtil.warn(e.getMessage(), e);
			}
		}

		com.b.a.a.b_2.d = com.b.a.a.c.b_2.a(this);

		com.b.a.a.a.a_2 shareApi = new com.b.a.a.a.a_2(kv);
		// No separator is put between the message and the url: title T, message M and url U give
		// T,MU.
		String message = pageTitle + "," + shareMessage + url;
		String pic = iconPath;

		shareApi.a(message, pic, "", "", new OAuthCallback(this));
	}

	protected void onPrepare() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// An OK result is forwarded only when it carries data; an OK result without data
			// leaves this activity open.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					setResult(resultCode, data);
					finish();
				}
			} else {
				finishWithUserInfo(null);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_webview);
		injectViews();
		loadAuthPage();
		onPrepare();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and treated as a cancel, since empty user info takes the
			// RESULT_CANCELED branch.
			finishWithUserInfo("");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
