package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.ProfileDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单可用优惠券列表加载结果
 */
class CouponListLoadCallback2 implements ResultCallback {

	final OrderCouponListActivity activity;

	CouponListLoadCallback2(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			// A null payload (no data or no coupons) shows an empty list.
			activity.coupons = (List<ProfileDetail>) result;
			if (activity.coupons == null) {
				activity.coupons = new ArrayList<ProfileDetail>();
			}
			OrderCouponListActivity.deliverCoupons(activity, activity.coupons);
		}
	}

}
