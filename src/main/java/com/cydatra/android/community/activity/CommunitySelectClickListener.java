/*
 * Opens the community picker through the activity's group launcher under the key SELECT_COMMUNITY,
 * skipping taps that CommonUtils.isFastClick() flags.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class CommunitySelectClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    CommunitySelectClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onClick(View v) {
		if(!CommonUtils.isFastClick()){
			Intent intent= new Intent(activity,CommunitySelectActivity.class);
			activity.startActivityForGroup("SELECT_COMMUNITY", intent);
		}
	}
    
}
