/*
 * Receives the Alipay result posted by AlipayTask and reports it to PayActivity with an empty
 * third argument.
 */
package com.cydatra.android.community.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 支付宝支付结果界面切换
 */
class PayHandler extends Handler {
	final PayActivity activity;

	PayHandler(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Messages with any other what value are ignored.
		case 1:
			String payResult = (String) msg.obj;

			activity.notifyPayResult(activity.orderCode,
					payResult, "");
			break;
		}
	}
}
