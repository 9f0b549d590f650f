/*
 * Selects WeChat as the payment method and requests payment info for the current order.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 选择支付方式为微信
 */
class WechatPayClickListener implements View.OnClickListener {
	final PayActivity activity;

	WechatPayClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// PayResultListener later reads this value to start the WeChat flow.
		activity.payMethod = "WECHAT";
		activity.requestPayInfo(activity.orderCode);
	}
}
