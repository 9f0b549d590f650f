/*
 * Submits the recommended store straight away when the submit button is tapped, with no confirm
 * dialog in between.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 推荐提交
 */
class RecommStoreSubmitClickListener implements View.OnClickListener {
	final RecommStoreActivity activity;

	RecommStoreSubmitClickListener(RecommStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitStore();
	}
	
}
