/*
 * Answers the confirm dialog on the recommend screen: confirming submits the store, and declining
 * closes the screen without submitting.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

/**
 * 推荐提交确认回调处理
 */
class RecommStoreDialogListener implements ConfirmResultListener {
	final RecommStoreActivity activity;

	RecommStoreDialogListener(RecommStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean confirmed) {
		if(confirmed) {
			activity.submitStore();
		} else {
			activity.finish();
		}
	}
	
}
