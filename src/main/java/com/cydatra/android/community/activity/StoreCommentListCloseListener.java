/*
 * Closes the comment list screen on click.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreCommentListCloseListener implements View.OnClickListener {
	final StoreCommentListActivity activity;

	StoreCommentListCloseListener(StoreCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
