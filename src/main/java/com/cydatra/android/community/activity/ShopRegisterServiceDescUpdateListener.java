/*
 * Passes the click to the activity's confirmExit, which governs how the description editor closes.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class ShopRegisterServiceDescUpdateListener implements View.OnClickListener {
	final ShopRegisterServiceDescActivity activity;
	 ShopRegisterServiceDescUpdateListener(ShopRegisterServiceDescActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}

}
