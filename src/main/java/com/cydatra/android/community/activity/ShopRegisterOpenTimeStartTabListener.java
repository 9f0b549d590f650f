/*
 * Sets enabled so the picker confirm targets openTime and the start text view, then opens the
 * picker.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimeStartTabListener implements  View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeStartTabListener(ShopRegisterOpenTimeActivity activity){
		this.activity=activity;
	}
	public void onClick(View v) {
		activity.enabled = true;
		activity.showTimePicker();
	}

}
