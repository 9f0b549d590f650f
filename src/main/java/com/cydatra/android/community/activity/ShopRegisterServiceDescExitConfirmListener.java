/*
 * Handles the exit confirmation for the description editor. Confirming returns the current desc
 * with RESULT_OK, while declining finishes with the default cancelled result.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.widget.ConfirmResultListener;

class ShopRegisterServiceDescExitConfirmListener  implements ConfirmResultListener {
	final ShopRegisterServiceDescActivity activity;
	ShopRegisterServiceDescExitConfirmListener(ShopRegisterServiceDescActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(boolean confirm) {
		if (confirm) {
			Intent intent = new Intent();
			intent.putExtra("serviceDesc", activity.desc);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.finish();
		}
	}

}
