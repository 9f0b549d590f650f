/*
 * Runs an Alipay payment for one order-info string and hands the SDK's result string back to
 * PayActivity through its handler.
 */
package com.cydatra.android.community.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝
 */
class AlipayTask implements Runnable {
	private final String orderInfo;
	
	final PayActivity activity;
	
	AlipayTask(PayActivity activity, String info) {
		this.activity = activity;
		this.orderInfo = info;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(this.orderInfo);
		
		Message msg = new Message();
		// PayHandler acts only on what 1, passing obj on to notifyPayResult.
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
