/*
 * Sets enabled to true so the picker's confirm writes openTime, then shows the time picker.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimeStartTabAltListener implements View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeStartTabAltListener(ShopRegisterOpenTimeActivity activity){
		this.activity=activity;
	}
	public void onClick(View v) {
		activity.enabled = true;
		activity.showTimePicker();
	}

}
