package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmCallback;

class ShopRegisterManagerSaveConfirmListener implements ConfirmCallback {
ShopRegisterManagerSaveListener listener;
ShopRegisterManagerSaveConfirmListener(ShopRegisterManagerSaveListener listener){
	this.listener=listener;
}

	@Override
	public void onResult(boolean confirm) {
		if (confirm) {
			listener.activity.save();
		} else {
			listener.activity.finish();
		}
	}
	
}
