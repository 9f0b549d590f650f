/*
 * On a successful request, stores the server's radius options as a string on the activity and
 * applies them.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

class ShopRegisterManagerRadiusCallback implements ResultCallback{
ShopRegisterManagerActivity activity;
ShopRegisterManagerRadiusCallback(ShopRegisterManagerActivity activity){
	this.activity = activity;
}

	@Override
	public void onResult(int event, int code, Object value) {
		// A failed request leaves radiusOptions and the shown options unchanged.
		if (code == 1) {
			activity.radiusOptions = "" + value;
			// A blank result falls back to three default options, 500, 1000 and 1500.
			if (CommonUtils.isBlank(activity.radiusOptions)) {
				activity.radiusOptions = "500,1000,1500";
			}
			
			activity.applyRadiusOptions(activity.radiusOptions);
		}
	}

}
