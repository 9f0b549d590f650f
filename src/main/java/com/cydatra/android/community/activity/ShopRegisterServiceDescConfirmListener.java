/*
 * Saves and returns the service description. It hides the keyboard, stores the text, and returns
 * it with RESULT_OK only when it changed.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class ShopRegisterServiceDescConfirmListener implements View.OnClickListener {
	final ShopRegisterServiceDescActivity activity;
	 ShopRegisterServiceDescConfirmListener(ShopRegisterServiceDescActivity activity){
		 this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		CommonUtils.hideKeyboard(activity);
		// saveDesc runs before hasChanged, so the check compares the text just saved.
		activity.saveDesc();
		if (!activity.hasChanged()) {
			// Result code 0 is RESULT_CANCELED, so the caller receives no new description.
			activity.setResult(0, intent);
		} else {
			intent.putExtra("serviceDesc", activity.desc);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}

}
