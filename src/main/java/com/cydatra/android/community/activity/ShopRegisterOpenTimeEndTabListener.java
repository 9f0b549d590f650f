/*
 * Clears enabled so the picker confirm targets closeTime and the end text view, then shows the
 * picker.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimeEndTabListener implements  View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeEndTabListener(ShopRegisterOpenTimeActivity activity){
		 this.activity=activity;
	}
	public void onClick(View v) {
		activity.enabled = false;
		activity.showTimePicker();
	}

}
