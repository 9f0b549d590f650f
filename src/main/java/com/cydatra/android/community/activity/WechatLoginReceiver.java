/*
 * Receives the WeChat authorization broadcast for the login screen. When the action matches
 * weixinLoginAction, it reads the "code" extra and posts it with the channel "wechat" to the
 * third-party login endpoint through an HttpTask. A new WechatLoginCallback handles the reply and
 * reaches the activity back through this receiver. Broadcasts with other actions are ignored.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;

class WechatLoginReceiver extends BroadcastReceiver {
    final UserLoginNewActivity activity;

    WechatLoginReceiver(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(UserLoginNewActivity.weixinLoginAction)) {
            String code = intent.getStringExtra("code");
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("channel", "wechat");
            HttpRequest request = new HttpRequest("http://api.example/gateway/user/thirdpart/login", params);
            // The callback is built with this receiver, since WechatLoginCallback reads the
            // activity from the receiver's field rather than holding its own reference.
            HttpTask task = new HttpTask(activity, 0, 0, R.string.message_loading_fail, new WechatLoginCallback(this));
            task.execute(new HttpRequest[] { request });
        }
    }
}
