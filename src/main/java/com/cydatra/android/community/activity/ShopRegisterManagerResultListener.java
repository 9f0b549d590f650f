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

			// The pending mode becomes current only after success, so a failed request keeps the
			// old mode.
			activity.originalGoodsMode = activity.goodsMode;
			activity.shop.setGoodsMode(activity.goodsMode);
		}
	}
}

}
