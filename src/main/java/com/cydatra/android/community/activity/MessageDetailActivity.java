/*
 * Handles a tapped push notification. It shows a blank view and lets CommonUtils route by the push
 * title and action. It then clears one unread counter chosen by push type, saves the user state,
 * refreshes the home badges and finishes.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.badge.HomeBadgeHelper;
import com.mirevik.android.app.BaseActivity;

/**
 * 消息推送中转页面
 * 
 */
public class MessageDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 启动一个空页面
		View view = new View(this);
		// A bare view gives the window content without a layout, since this page only routes and
		// then closes.
		getWindow().setContentView(view);

		// 推送的标题和动作
		Intent intent = getIntent();
        String action = intent.getStringExtra("action");
		String title = intent.getStringExtra("title");
		String pushType = intent.getStringExtra("pushType");
		
        // 根据动作跳转至不同页面
        CommonUtils.handleAction(title, action, this);
        
        try {
        	UserConfig user = getUserState();
        	// Broadcast pushes clear the user score and mail pushes clear the user rank. Other
        	// types change neither but are still saved and still refresh the badges. Errors are
        	// ignored, so finish still runs.
        	if("boardcast".equals(pushType)){ //公告
        		user.setUserScore(0);
        	}else if("mail".equals(pushType)){
        		user.setUserRank(0);
        	}
        	user.save(this);
        	HomeBadgeHelper.updateThirdBadge(user);
        	HomeBadgeHelper.updateSecondBadge(user);
        	HomeBadgeHelper.updateTotalBadge(user);
        }catch(Exception ex) {}
        finish();
	}
}
