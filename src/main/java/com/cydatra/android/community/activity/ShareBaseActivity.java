package com.cydatra.android.community.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

/**
 * Base class for pages that share to WeChat or Weibo. Subclasses fill the share, timeline and
 * oauth fields before a share view is clicked, and this activity is the click listener for those
 * views.
 */
public abstract class ShareBaseActivity extends BaseActivity implements View.OnClickListener {

    protected String shareUrl;
    protected String shareTitle;
    protected String shareMessage;
    protected int shareFlagModel;
    protected String timelineUrl;
    protected String timelineTitle;
    protected String timelineMessage;
    protected String oauthUrl;
    protected String oauthTitle;
    protected String oauthMessage;
    protected Dialog progressDialog;

    /**
     * Closes the progress dialog if there is one. Exceptions from cancel are swallowed so the
     * share still goes ahead.
     */
    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (Exception e) {

        }
    }

    protected void shareToWeChatSession() {
        // Only when the WeChat check passes is the dialog closed and WXEntryActivity started.
        // Otherwise an install tip is shown.
        if (!com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID", false).a()) {
            CommonUtils.showInstallWeChatTip(this);
        } else {
            dismissDialog();

            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("url", shareUrl);
            intent.putExtra("title", shareTitle);
            intent.putExtra("message", shareMessage);
            intent.putExtra("keyFlag", WXEntryActivity.FLAG_SHARE_TEXT);
            intent.putExtra("keyFlagModel", shareFlagModel);
            startActivity(intent);
        }
    }

    protected void shareToWeChatTimeline() {
        if (!com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID", false).a()) {
            CommonUtils.showInstallWeChatTip(this);
        } else {
            dismissDialog();

            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("url", timelineUrl);
            intent.putExtra("title", timelineTitle);
            intent.putExtra("message", timelineMessage);
            // The timeline share sends the timeline fields, with this flag.
            intent.putExtra("keyFlag", WXEntryActivity.FLAG_SHARE_WEBPAGE);
            intent.putExtra("keyFlagModel", shareFlagModel);
            startActivity(intent);
        }
    }

    protected void shareToWeibo() {
        dismissDialog();

        Intent webView = new Intent(this, OAuthWebViewActivity.class);
        webView.putExtra("url", oauthUrl);
        webView.putExtra("title", oauthTitle);
        webView.putExtra("message", oauthMessage);
        // Request code 18 marks the Weibo login result in onActivityResult.
        startActivityForResult(webView, 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read. Both branches read the same messageId extra, where 0
        // means there is nothing to show.
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                int messageId = data.getIntExtra("messageId", 0);
                if (messageId != 0) {
                    CommonUtils.showToast(this, messageId);
                }
            } else {
                int messageId = data.getIntExtra("messageId", 0);
                if (messageId != 0) {
                    CommonUtils.showToast(this, messageId);
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        if(R.id.weixin_layout == v.getId()){
            // 微信分享
            shareToWeChatSession();
        } else if(R.id.xinlang_layout == v.getId()){
            // 微博分享
            shareToWeibo();
        } else if(R.id.friendCircle_layout == v.getId()){
            //微信朋友圈
            shareToWeChatTimeline();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
