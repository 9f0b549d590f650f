package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 订单详情页面返回按钮
 */
class OrderDetailActionClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}

}
