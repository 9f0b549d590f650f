package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class ShopRegisterManagerResultListener implements ResultCallback{
ShopRegisterManagerActivity activity;
ShopRegisterManagerResultListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}

@Override
public void onResult(int event, int code, Object value) {
	// Any code other than 1 leaves the screen untouched.
	if (code == 1) {
		if (activity.exitPending) {
			activity.finish();
		} else {
			activity.backupOriginal();

			// The current mode becomes the baseline only after success, so after a failed request it
			// still counts as a change.
			activity.originalGoodsMode = activity.goodsMode;
			activity.shop.setGoodsMode(activity.goodsMode);
		}
	}
}

}
