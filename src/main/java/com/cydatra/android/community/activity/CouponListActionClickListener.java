package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 选择优惠券页面“绑定”按钮：绑定输入的优惠券编号。
 */
class CouponListActionClickListener implements View.OnClickListener {

	final OrderCouponListActivity activity;

	CouponListActionClickListener(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindCoupon();
	}

}
