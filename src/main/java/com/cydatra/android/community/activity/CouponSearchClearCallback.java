/*
 * After a request returns code 1, it empties the code input and reloads the coupon list. Other
 * codes leave the screen as it is.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class CouponSearchClearCallback implements ResultCallback {

	final CouponListActivity activity;
	
	CouponSearchClearCallback(CouponListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			activity.codeEt.setText("");
			activity.loadCoupons();
		} 			
	}

}
