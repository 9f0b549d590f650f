/*
 * Closes the order remarks screen after the confirm dialog. On confirmation it first sets
 * RESULT_OK with the remarks text under the ORDER_REMARKS extra.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.widget.ConfirmResultListener;

/**
 * 订单备注信息确认实现
 */
class OrderRemarksConfirmListener implements ConfirmResultListener {
	final OrderRemarksActivity activity;

	OrderRemarksConfirmListener(OrderRemarksActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			// 确认时返回备注内容；否则直接关闭。
			Intent intent = new Intent();
			intent.putExtra("ORDER_REMARKS", activity.remarks);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			// No result is set here, so the caller receives Android's default RESULT_CANCELED with
			// no data.
			activity.finish();
		}
	}
}
