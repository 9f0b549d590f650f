/*
 * Loads the next comment page on click, skipping rapid repeat taps.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class StoreCommentListMoreListener implements View.OnClickListener {
	final StoreCommentListActivity activity;

	StoreCommentListMoreListener(StoreCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			activity.loadComments();
		}
	}

}
