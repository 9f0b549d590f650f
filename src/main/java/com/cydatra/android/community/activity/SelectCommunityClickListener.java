/*
 * Home-screen click handler that opens CommunitySelectActivity within the SELECT_COMMUNITY group.
 * It ignores clicks that CommonUtils.isFastClick reports as coming too soon.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class SelectCommunityClickListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	SelectCommunityClickListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			Intent intent = new Intent(activity, CommunitySelectActivity.class);
			activity.startActivityForGroup("SELECT_COMMUNITY", intent);
		}
	}

}
