/*
 * Calls MyFileActivity.showChooser(4, 2) for a logged-in user and otherwise shows the
 * update-head-after-login toast; quick repeat taps are ignored.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.store.CommonUtils;

class HeadUpdateClickListener implements View.OnClickListener{
	
	final MyFileActivity activity;
	
	HeadUpdateClickListener(MyFileActivity activity){
		this.activity= activity;
	}
	
	public void onClick(View v) {
	    if(CommonUtils.isFastClick()){
	        return;
	    }

	    int res= 4;

	    // Same login test as the other entries: a pageSize of 1 means logged in.
	    if(activity.getUserConfig().getPageSize()!=1) {
	        CommonUtils.showToast(activity, R.string.tv_text_update_head_after_login);
	        return;
        }

        activity.showChooser(res,2);
		 
	}
}
