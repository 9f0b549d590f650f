/*
 * Opens the ID card add screen with no extras. Request code 1 marks its result when it comes back
 * to the manager activity.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ShopRegisterManagerIdCardListener implements View.OnClickListener{
	final ShopRegisterManagerActivity activity;
	 ShopRegisterManagerIdCardListener(ShopRegisterManagerActivity activity){
		 this.activity=activity;
	}
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopIdCardAddActivity.class);
		activity.startActivityForResult(intent, 1);
	
	}
	
}
