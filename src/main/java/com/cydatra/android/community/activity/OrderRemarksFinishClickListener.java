package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 订单备注页面“确定”按钮：返回输入的备注。
 */
class OrderRemarksFinishClickListener implements View.OnClickListener {

	final OrderRemarksActivity activity;

	OrderRemarksFinishClickListener(OrderRemarksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.readRemarks();
		Intent intent = new Intent();
		intent.putExtra("ORDER_REMARKS", activity.remarks);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
