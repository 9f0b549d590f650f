/*
 * Dismisses the time picker without touching openTime, closeTime or changed, so the earlier values
 * stay.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimePickerCancelListener implements View.OnClickListener {
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimePickerCancelListener(ShopRegisterOpenTimeActivity activity){
		 this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.timeDialog.dismiss();
	}

}
