/*
 * Passes the click to the activity's exitActivity, which decides how the editor closes.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterOpenTimeUpdateListener implements View.OnClickListener {
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeUpdateListener(ShopRegisterOpenTimeActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}

}
