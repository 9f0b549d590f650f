/*
 * Sets enabled to false so the picker's confirm writes closeTime, then shows the time picker.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimeEndTabAltListener implements View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeEndTabAltListener(ShopRegisterOpenTimeActivity activity){
		this.activity=activity;
	}
	public void onClick(View v) {
		activity.enabled = false;
		activity.showTimePicker();
	}

}
