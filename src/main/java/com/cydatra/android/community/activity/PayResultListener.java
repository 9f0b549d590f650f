/*
 * Starts the actual payment once payment info arrives, choosing Alipay or WeChat by the payMethod
 * set by the click listeners.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

/**
 * 支付订单处理结果
 */
class PayResultListener implements ResultCallback {
	final PayActivity activity;

	PayResultListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		// 获取支付信息成功后，按支付方式发起支付
		if (resultCode == 1) {
			String orderInfo = "" + data;
			
			// Matching ignores case, and a payMethod that is neither value starts no payment.
			if("ALIPAY".equalsIgnoreCase(activity.payMethod)) {
				activity.checkPayAsync(orderInfo);
			}else if("WECHAT".equalsIgnoreCase(activity.payMethod)){
				activity.startWechatPay(orderInfo);
			}
		}
	}
}
