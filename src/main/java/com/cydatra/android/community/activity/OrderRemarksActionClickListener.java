package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 订单备注页面返回按钮：内容有改动时先询问是否保存。
 */
class OrderRemarksActionClickListener implements View.OnClickListener {

	final OrderRemarksActivity activity;

	OrderRemarksActionClickListener(OrderRemarksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage();
	}

}
