/*
 * Starts WeChat sign-in: each click opens WXEntryActivity with keyFlag set to its FLAG_LOGIN
 * constant. WechatLoginReceiver expects the reply as a broadcast that carries a "code" extra.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.wxapi.WXEntryActivity;

class WeChatLoginClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    WeChatLoginClickListener(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WXEntryActivity.class);
        intent.putExtra("keyFlag", WXEntryActivity.FLAG_LOGIN);
        this.activity.startActivity(intent);
    }
}
