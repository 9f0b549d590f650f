/*
 * Ends the open time editor. It finishes untouched edits without a result, keeps the screen open
 * while the times are invalid, and otherwise returns both times with RESULT_OK.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ShopRegisterOpenTimeConfirmListener implements View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	 ShopRegisterOpenTimeConfirmListener(ShopRegisterOpenTimeActivity activity){
		 this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// No setResult call happens here, so the caller receives the default RESULT_CANCELED.
		if (!activity.changed) {
			activity.finish();
			return;
		}

		if (!activity.isTimeValid()) {
			return;
		}

		Intent intent = new Intent();
		// The times are read from the text views, which hold the HH:mm strings written by the
		// picker confirm listener.
		intent.putExtra("openTime", activity.startTimeTv.getText() + "");
		intent.putExtra("closeTime", activity.endTimeTv.getText() + "");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
