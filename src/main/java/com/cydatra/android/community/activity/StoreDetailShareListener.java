/*
 * Opens the comment list for the current storeCode when the view is clicked.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.StoreViews;

class StoreDetailShareListener implements View.OnClickListener{
	final StoreDetailActivity activity;

	StoreDetailShareListener(StoreDetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		StoreViews.openCommentList(activity.storeCode, activity);
	}
}
