/*
 * Turns the server's unread-message counts into stored UserConfig values and badge visibility on
 * the home screen. The community, user and channel counts are saved as userLevel, userRank and
 * userStatus. The home badges are then refreshed from that config, and the bottom-bar and discover
 * indicators are shown or hidden by the counts.
 */
package com.cydatra.android.community.activity;

import java.util.Map;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.badge.HomeBadgeHelper;

/**
 *获取消息数量
 *
 */
class MessageCountListener implements ResultCallback{

    final HomeFragmentNewActivity activity;

    MessageCountListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    @Override
    public void onResult(int command, int resultCode, Object result) {
		
		if(resultCode==1){
			Map<String,Integer> res= (Map<String,Integer>)result;
			
			Integer communityMsgCount= res.get("communityMsgCount");
			Integer userMsgCount= res.get("userMsgCount");
			Integer channelMsgCount= res.get("channelMsgCount");
			
			// A missing or non-positive community count is passed on as 0; a failed request zeroes
			// all three counts.
			if(communityMsgCount!=null && communityMsgCount>0){//来自后台统计结果
				updateBadges(communityMsgCount, userMsgCount, channelMsgCount);
				return;
			}
			
			updateBadges(0,userMsgCount,channelMsgCount);
		}else {
    		updateBadges(0,0,0);
		}
	}

    private void updateBadges(int communityMsgCount, int userMsgCount, int channelMsgCount) {

        UserConfig userConfig = activity.getUserConfig();

        userConfig.setUserLevel(communityMsgCount);
        userConfig.setUserRank(userMsgCount);
        //保存发现消息未读数量
        userConfig.setUserStatus(channelMsgCount);
        userConfig.save(activity);

        //社区，服务 消息
        int count= userConfig.getUserScore()+userConfig.getUserRank();
        //设置提示
        HomeBadgeHelper.updateThirdBadge(userConfig);
        HomeBadgeHelper.updateSecondBadge(userConfig);

        // count is userScore plus the user count just saved as userRank; for example, with
        // userScore 0 and 2 user messages the number layout shows 2.
        if(count>0){//底部栏
        	// The bottom-bar views are static fields of HomeFragmentNewActivity, reached through
        	// the class rather than the instance.
        	HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.VISIBLE);
        	HomeFragmentNewActivity.meMsgLayout.setVisibility(View.GONE);
        	HomeFragmentNewActivity.numberTv.setText(""+count);
        }else{
        	
        	// With no number to show, a positive community count still shows the red dot; for
        	// example, community 3 and user 0 hides the number and shows the dot.
        	if(communityMsgCount==0){
        		//底部栏
            	HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.GONE);
            	HomeFragmentNewActivity.meMsgLayout.setVisibility(View.GONE);
        	}else{//显示红点
            	HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.GONE);
            	HomeFragmentNewActivity.meMsgLayout.setVisibility(View.VISIBLE);
        	}

        	HomeFragmentNewActivity.numberTv.setText("0");
        }
        
        // The discover badge follows the channel count alone.
        if(channelMsgCount>0){
        	activity.discoverMsgNumberLayout.setVisibility(View.VISIBLE);
        	activity.discoverNumberTv.setText(""+channelMsgCount);
        }else{
        	activity.discoverMsgNumberLayout.setVisibility(View.GONE);
        	activity.discoverNumberTv.setText("0");
        }
    }
    
}
