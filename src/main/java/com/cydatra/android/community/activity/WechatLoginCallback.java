/*
 * Completes a WeChat login started by WechatLoginReceiver, reaching the login activity through the
 * receiver's activity field. On result code 1 it shows a fixed success text, sets the uid to
 * "wechat", saves the user state, then calls handleBack and clearGroup. Other result codes do
 * nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

class WechatLoginCallback implements ResultCallback {
    final WechatLoginReceiver callbackOwner;

    WechatLoginCallback(WechatLoginReceiver receiver) {
        super();
        this.callbackOwner = receiver;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (resultCode == 1) {
            CommonUtils.showTextMessage(callbackOwner.activity, "登录成功");
            callbackOwner.activity.getUserState().setUid("wechat");
            callbackOwner.activity.getUserState().save(callbackOwner.activity);
            callbackOwner.activity.handleBack();
            callbackOwner.activity.clearGroup();
        }
    }
}
