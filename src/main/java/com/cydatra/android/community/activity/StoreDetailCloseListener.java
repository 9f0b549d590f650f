/*
 * Closes the store detail screen on click.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreDetailCloseListener implements View.OnClickListener {
	final StoreDetailActivity activity;

	StoreDetailCloseListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
