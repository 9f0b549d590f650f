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
import com.mirevik.android.util.LogUtil;

import java.io.File;

@SuppressLint("SetJavaScriptEnabled")
public class BannerActivity extends ShareBaseActivity implements View.OnClickListener {

    @DbField(sortIndex = R.id.webview_about)
    WebView webView;
    @DbField(sortIndex = R.id.load_view)
    View loadView;

    private String url = "";
    String name = "";
    boolean shared = true;

    WebChromeClient chromeClient = new BannerWebChromeClient(this);
    WebViewClient webViewClient = new BannerWebViewClient(this);

    private void applyTextSize(WebSettings settings) {
        settings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    private void initShareMessages() {
        shareUrl = url;
        shareMessage = getString(R.string.share_message_by_weixin_message);
        timelineUrl = url;
        timelineMessage = getString(R.string.share_message_by_friend_circle_message);
        oauthUrl = url;
        oauthMessage = getString(R.string.share_message_by_weibo_message);

        shareFlagModel = WXEntryActivity.MODEL_OTHER;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        shared = intent.getBooleanExtra("shared", true);
        StoreDetailHolder storeData = StoreDetailHolder.getInstance(this);

        // 没有 token 时先获取，再加载页面
        if (CommonUtils.isEmpty(storeData.getStoreCode())) {
            new BannerTokenTask(this).execute();
        } else {
            loadUrlWithToken();
        }
    }

    final void loadUrlWithToken() {
        StoreDetailHolder storeData = StoreDetailHolder.getInstance(this);
        String tokenUrl;

        if (url.contains("?")) {
            tokenUrl = url + "&token=" + storeData.getStoreCode();
        } else {
            tokenUrl = url + "?token=" + storeData.getStoreCode();
        }

        LogUtil.error("BannerActivity ---- url ---- " + url);

        webView.loadUrl(tokenUrl);
    }

    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setSaveFormData(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (android.os.Build.VERSION.SDK_INT < 19) {
            settings.setDatabasePath(getFilesDir().getAbsolutePath() + File.separator + "databases" + File.separator);
        }

        webView.addJavascriptInterface(new BannerActivity$BannerObject(this), "xqwy");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        applyTextSize(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        injectViews();
        initWebView();
        readIntentExtras();
        initShareMessages();
        addBackButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                finish();
            }
        }

        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }



}
