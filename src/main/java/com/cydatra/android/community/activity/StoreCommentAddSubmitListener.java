/*
 * Submits the typed comment. isFastClick drops rapid repeat taps, and comment is captured before
 * submitComment.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class StoreCommentAddSubmitListener implements View.OnClickListener{
	final StoreCommentAddActivity activity;

	StoreCommentAddSubmitListener(StoreCommentAddActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			activity.comment = activity.contentEt.getText().toString();
			activity.submitComment();
		}
	}

}
