package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 微博分享成功：提示“分享成功”并关闭授权页面。
 */
class ShareSuccessRunnable implements Runnable {

	final OAuthCallback callback;

	ShareSuccessRunnable(OAuthCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		CommonUtils.showToast(callback.activity, "分享成功");
		// messageId 0: the sharing page has nothing more to show.
		callback.activity.setResult(Activity.RESULT_OK, new Intent());
		callback.activity.finish();
	}

}
