/*
 * Shows the home screen's points indicator only for a positive unread count and writes the count
 * into its text.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;

/**
 * 未读消息数量
 */
class UnreadCountListener implements ResultCallback{

    final HomeFragmentNewActivity activity;

    UnreadCountListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    @Override
    public void onResult(int command, int resultCode, Object result) {
		// Any other result code leaves the indicator untouched.
		if(resultCode==1){
			//未读消息数量
			Integer count= (Integer)result;
			if(count!=null && count>0){
				activity.pointsLayout.setVisibility(View.VISIBLE);
			}else{
				activity.pointsLayout.setVisibility(View.GONE);
			}	
			activity.pointsTv.setText(""+count);
		}
		
	}
    
}
