/*
 * Shows a help or about page in a WebView by appending a path from the launching Intent to a fixed
 * base address. onCreate binds the annotated views and sets the title from the "name" extra or a
 * default string. It then configures the WebView, resolves the path and loads it. The back key
 * walks the WebView history before closing the screen.
 */
package com.cydatra.android.community.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

/**
 * 显示帮助信息及关于信息页面
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends BaseActivity {

    /**
     * Holds the view whose layout id is given in sortIndex. onCreate calls injectViews before
     * initWebView, which dereferences this field.
     */
    @DbField(sortIndex = R.id.webview_about)
    WebView webView;
    @DbField(sortIndex = R.id.load_view)
    View loadView;

    /**
     * Both clients are built with the activity itself, so they can call back into it.
     */
    private WebChromeClient chromeClient = new AboutChromeClient(this);
    private WebViewClient webViewClient = new AboutWebViewClient(this);

    private void applyTextSize(WebSettings settings) {
        settings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    /**
     * Must run after the views are injected and before loadUrl, so the JavaScript bridge and
     * clients are in place for the first page.
     */
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes each load fetch the page again instead of showing a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setSaveFormData(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);

        // Pages reach this bridge object under the name "xqwy", which needs the JavaScript setting
        // enabled above.
        webView.addJavascriptInterface(new AboutActivity$LocalObject(this), "xqwy");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        applyTextSize(settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        injectViews();
        addBackButton();

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("name");
        Resources resources = getResources();
        // A missing or empty "name" extra falls back to the about title string.
        setTitleText(CommonUtils.isEmpty(title) ? resources.getString(R.string.title_about) : title);

        initWebView();

        String defaultUrl = resources.getString(R.string.url_help);

        // A missing or empty "url" extra falls back to the help path, so the screen opens help by
        // default.
        if (CommonUtils.isEmpty(url)) {
            url = defaultUrl;
        }

        // The help event is tracked whenever the resolved path equals the help path, whether it
        // came from the extra or from the fallback.
        if (defaultUrl.equals(url)) {
            CommonUtils.trackEvent(this, "SHOP_HELP");
        }

        // The path is appended unchanged to a fixed base address, so callers pass a relative path,
        // not a full address.
        String urlValue = "http://www.app-site.example/" + url;
        webView.loadUrl(urlValue);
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

        // The back key is always consumed here: it steps back when the WebView has history and
        // otherwise finishes. Every other key goes to the superclass.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }
}
