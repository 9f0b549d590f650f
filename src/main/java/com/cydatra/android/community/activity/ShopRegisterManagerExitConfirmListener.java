/*
 * Handles the exit confirmation answer. Confirming saves the shop, while declining finishes the
 * activity and discards unsaved changes.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

class ShopRegisterManagerExitConfirmListener implements  ConfirmResultListener{
final ShopRegisterManagerActivity activity;
ShopRegisterManagerExitConfirmListener(ShopRegisterManagerActivity activity) {
	this.activity = activity;
}
	@Override
	public void onResult(boolean confirm) {
		if (confirm) {
			activity.saveShop();
		} else {
			activity.finish();
		}
	
		
	}
	
}
