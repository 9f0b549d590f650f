/*
 * Opens the open time editor seeded with the current openTime and closeTime, under request code
 * 18. ShopRegisterOpenTimeConfirmListener returns edited values under these same extra keys.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ShopRegisterManagerOpenTimeListener implements View.OnClickListener{
ShopRegisterManagerActivity activity;
ShopRegisterManagerOpenTimeListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopRegisterOpenTimeActivity.class);
		intent.putExtra("openTime", activity.openTime);
		intent.putExtra("closeTime", activity.closeTime);
		activity.startActivityForResult(intent, 18);
	}

}
