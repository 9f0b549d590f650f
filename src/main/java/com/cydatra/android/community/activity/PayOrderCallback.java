/*
 * Handles the result of paying an order. Success opens the order-success screen with the order
 * code and the activity's coupon value; anything else swaps the initial layout for the failure
 * layout.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 支付订单处理结果
 */
class PayOrderCallback implements ResultCallback {
	final PayActivity activity;
	
	private final String orderCode;
	
	PayOrderCallback(PayActivity activity, String code) {
		this.activity = activity;
		this.orderCode = code;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		// 支付成功后，跳转到订单成功界面
		if (resultCode == 1) {
			// A null payload is treated as failure by the check below.
			Boolean success = (Boolean) data;
			
			if (success != null && success) {
				Intent intent = new Intent(activity, OrderCreateSuccessActivity.class);
				intent.putExtra("orderCode", orderCode);
				intent.putExtra("COUPON_VALUE", activity.couponValue);
				activity.startActivity(intent);
			} else {
				CommonUtils.showToast(activity, "付款失败。");
				
				activity.initLayout.setVisibility(View.GONE);
				activity.failLayout.setVisibility(View.VISIBLE);
			}

		} else {
			// A result code other than 1 shows the failure layout without the toast.
			activity.initLayout.setVisibility(View.GONE);
			activity.failLayout.setVisibility(View.VISIBLE);
		}
	}
}
