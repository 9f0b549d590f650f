/*
 * Fills the coupon list screen from a load result. On code 1 it reads the valid and invalid lists
 * from the result map and stores them on the activity. Each section is then shown or hidden
 * depending on whether its list is empty.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;
import java.util.Map;

class CouponListLoadCallback implements ResultCallback {

	final CouponListActivity activity;
	
	CouponListLoadCallback(CouponListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {	
			Map<String, Object> map = (Map<String, Object>)result;
			activity.coupons = (List)map.get("validList");
			activity.invalidCoupons = (List)map.get("invalidList");
			// If both lists are empty, or the code is anything other than 1, the screen falls back
			// to the empty-tips view.
			if (CommonUtils.isListEmpty(activity.coupons) && CommonUtils.isListEmpty(activity.invalidCoupons)) {
				activity.showEmptyTips();
			} else {
				if (CommonUtils.isListEmpty(activity.coupons)) {
					activity.couponsLayout.setVisibility(View.GONE);
				} else {
					activity.couponsLayout.setVisibility(View.VISIBLE);
					// Valid coupons go into couponsLayout. Invalid ones go into
					// invalidCouponsLayout, but that section's visibility is set on the separate
					// invalidLayout.
					activity.addCouponItems(activity.coupons, activity.couponsLayout);
				}
				
				if (CommonUtils.isListEmpty(activity.invalidCoupons)) {
					activity.invalidLayout.setVisibility(View.GONE);
				} else {
					activity.invalidLayout.setVisibility(View.VISIBLE);
					activity.addCouponItems(activity.invalidCoupons, activity.invalidCouponsLayout);
				}
			}
		} else { 
			activity.showEmptyTips();
		}					
	}

}
