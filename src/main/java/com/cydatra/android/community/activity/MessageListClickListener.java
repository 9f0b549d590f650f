/*
 * Opens the message list for the current community after clearing the counters behind the third
 * badge.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.badge.HomeBadgeHelper;

class MessageListClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    MessageListClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }
    
    public void onClick(View v) {
		//消息列表图标
		UserConfig config= activity.getUserConfig();
		
		//清除提示信息
		config.setUserScore(0);
		// userLevel holds the community count that MessageCountListener stored; clearing it with
		// userScore and saving before the badge updates lets them read the cleared values.
		config.setUserLevel(0);
		config.save(activity);
		//清除提示信息
		HomeBadgeHelper.updateThirdBadge(config);
		HomeBadgeHelper.updateTotalBadge(config);
    	Intent intent= new Intent(activity,MessageListNewActivity.class);
    	intent.putExtra("default_community", activity.community);
        activity.startActivity(intent);
	}
    
}
