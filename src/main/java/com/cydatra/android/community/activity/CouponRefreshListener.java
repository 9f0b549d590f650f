/*
 * Refresh click handler that rebuilds the coupon list by calling the activity's bindCoupon.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CouponRefreshListener implements View.OnClickListener {

	final CouponListActivity activity;
	
	CouponRefreshListener(CouponListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.bindCoupon();
	}

}
