/*
 * Hands the back-button tap to the activity's confirmExit rather than closing the screen directly.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 点击返回按钮事件
 */
class RecommStoreClickListener implements View.OnClickListener {
	final RecommStoreActivity activity;

	RecommStoreClickListener(RecommStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
