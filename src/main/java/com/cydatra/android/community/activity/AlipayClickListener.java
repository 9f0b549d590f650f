/*
 * Selects Alipay as the payment method and requests payment info for the current order.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 选择支付方式为支付宝
 */
class AlipayClickListener implements View.OnClickListener {
	final PayActivity activity;

	AlipayClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// This must be set before the request, because PayResultListener reads payMethod to pick
		// the Alipay flow.
		activity.payMethod = "ALIPAY";
		activity.requestPayInfo(activity.orderCode);
	}
}
