package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 选择优惠券页面返回按钮：不带结果关闭页面。
 */
class CouponListBackClickListener implements View.OnClickListener {

	final OrderCouponListActivity activity;

	CouponListBackClickListener(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
