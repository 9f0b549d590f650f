/*
 * Answers the confirmation shown by ShopRegisterManagerSaveListener and reaches the activity
 * through that listener. Confirming saves the shop, while cancelling finishes without saving.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

class ShopRegisterManagerSaveConfirmListener implements ConfirmResultListener {
ShopRegisterManagerSaveListener listener;
ShopRegisterManagerSaveConfirmListener(ShopRegisterManagerSaveListener listener){
	this.listener=listener;
}

	@Override
	public void onResult(boolean confirm) {
		if (confirm) {
			listener.activity.saveShop();
		} else {
			listener.activity.finish();
		}
	}
	
}
