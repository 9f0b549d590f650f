package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 微博分享失败：把提示文字编号返回给分享页面 (由它显示)，并关闭授权页面。
 */
class FinishWithMessageRunnable implements Runnable {

	final OAuthCallback callback;

	private final int messageId;

	FinishWithMessageRunnable(OAuthCallback callback, int messageId) {
		this.callback = callback;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("messageId", messageId);
		callback.activity.setResult(Activity.RESULT_OK, intent);
		callback.activity.finish();
	}

}
