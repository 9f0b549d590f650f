/*
 * Closes the comment add screen without setting a result.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreCommentAddCloseListener implements View.OnClickListener {
	final StoreCommentAddActivity activity;

	StoreCommentAddCloseListener(StoreCommentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
