/*
 * Back-button listener that closes its activity through BaseActivity.finish, so the group
 * bookkeeping and the closing animation apply.
 */
package com.mirevik.android.app;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	final BaseActivity activity;
	
	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
