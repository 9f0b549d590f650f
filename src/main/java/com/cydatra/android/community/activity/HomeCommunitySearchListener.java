/*
 * Opens community search from the home screen. Fast repeat clicks are dropped, and a missing
 * current community shows a text toast. Otherwise the community code is passed to SearchActivity,
 * which is started within the HOME_SEARCH group.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class HomeCommunitySearchListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeCommunitySearchListener(HomeFragmentNewActivity activity) {
		this.activity =  activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			if (activity.community == null) {
				CommonUtils.showTextToast(activity, "未能获取当前小区");
			} else {				
				Intent intent = new Intent(activity, SearchActivity.class);
				intent.putExtra("COMMUNITY_CODE", activity.community.getCode());
				activity.startActivityForGroup("HOME_SEARCH", intent);
			}
		}	
	}

}
