/*
 * Handles the server's reply to an order cancellation for PayActivity. A confirmed cancel
 * refreshes the order list by broadcast and closes the page, and a refused one shows a toast.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 取消订单处理结果
 */
class CancelOrderCallback implements ResultCallback {
	final PayActivity activity;

	CancelOrderCallback(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		// 取消成功后，发送取消结果到订单列表，并关闭当前支付页面
		if (resultCode == 1) {
			// A null payload counts as failure in the check below.
			Boolean success = (Boolean)data;
			
			if(success  != null && success) {
				// 当支付取消时，发送广播刷新订单列表
				Intent intent = new Intent("com.cydatra.android.community.OrderListUpdate");
				activity.sendBroadcast(intent);
				
				activity.finishPage();
			} else {
				CommonUtils.showToast(activity, "取消失败。");
			}
			
		} else {
			// A result code other than 1 still closes the page, but without the broadcast.
			activity.finishPage();
		}
	}
}
