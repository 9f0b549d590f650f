/*
 * Retries payment by requesting payment info again for the same order, keeping the payMethod
 * already chosen.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 重新发起支付
 */
class PayRetryClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayRetryClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.requestPayInfo(activity.orderCode);
	}
}
