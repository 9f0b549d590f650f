/*
 * Opens the personal message list for a logged-in user after clearing the user-message counter and
 * refreshing the second and total badges; a logged-out user goes to the login screen instead.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.badge.HomeBadgeHelper;

/**
 * 点击个人消息图标
 */
class UserMessageClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    UserMessageClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onClick(View v) {
		//消息列表图标
		//判断是否登录
		UserConfig userConfig= activity.getUserConfig();
		
		// A pageSize of 1 means logged in; anything else starts the login screen with loginModel
		// 4.
		if(userConfig.getPageSize()!=1){//未登录，转到登录页
			
			Intent intent= new Intent(activity,UserLoginNewActivity.class);
    		intent.putExtra("loginModel", 4);
            activity.startActivityForGroup("USER_LOGIN", intent);
			return;
		}
		//清除提示信息
		userConfig.setUserRank(0);
		// userRank holds the user count that MessageCountListener stored; it is saved before the
		// badges read it.
		userConfig.save(activity);
		HomeBadgeHelper.updateSecondBadge(userConfig);
		HomeBadgeHelper.updateTotalBadge(userConfig);
		//进入列表界面
    	Intent inoauth=new Intent(activity,UserMessageListActivity.class);
        activity.startActivity(inoauth);
	}
    
}
