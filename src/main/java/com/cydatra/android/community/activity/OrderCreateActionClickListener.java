package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 下单成功页面“返回首页”：关闭整个下单流程。
 */
class OrderCreateActionClickListener implements View.OnClickListener {

	final OrderCreateSuccessActivity activity;

	OrderCreateActionClickListener(OrderCreateSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearGroup();
	}

}
