/*
 * Reacts to the community-selected broadcast by wiping notifications and stored messages and
 * resetting HomeFragmentNewActivity's load flags. It then saves and applies the new community and
 * reloads message counts and index data.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.MessageModelDao;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.mirevik.android.util.LogUtil;

class CommunitySwitchReceiver extends BroadcastReceiver {

    final HomeFragmentNewActivity activity;

    CommunitySwitchReceiver(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onReceive(Context context, Intent intent) {
			
			if(intent.getAction().equals(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION)){
				
				try {
					// Errors during notification and message cleanup are swallowed, so the switch
					// still goes ahead.
					activity.clearNotification(null);
					MessageModelDao messageNotifiDao= (MessageModelDao) DaoFactory.getInstance(activity).getDao(20);
					messageNotifiDao.deleteAll();
				} catch (Exception e){
				}
				
				//停止banner滚动
				activity.stopBannerScroll();
				
				// extraLoaded lets BannerStateListener rebind the default channels on failure; the
				// other three flags return to true when BannerStateListener,
				// PromotionBannerListener and HomeLoadListener receive their responses.
				activity.extraLoaded= true;
				activity.discoverLoaded= false;
				activity.meLoaded= false;
				activity.indexLoaded= false;

				Community community= (Community)intent.getSerializableExtra("COMMUNITY");
				LogUtil.error("switch community ---- "+community.toString());
				//保存默认社区
				DefaultCommunityConfig.saveDefaultCommunity(activity, community);
				activity.applyCommunity(community);
				
				//消息数量
				activity.loadMessageCount();
				//加载banner，刷新
				activity.loadIndexData(false,true);
			}
			
		}
}
