/*
 * Opens the comment list for the activity's storeCode, whatever the button's name suggests.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.StoreViews;

class StoreDetailShareButtonListener implements View.OnClickListener{
final StoreDetailActivity activity;
StoreDetailShareButtonListener(StoreDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onClick(View v) {
		StoreViews.openCommentList(activity.storeCode, activity);
	}

}
