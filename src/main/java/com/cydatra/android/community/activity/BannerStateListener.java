/*
 * Handles the discover-banner response for HomeFragmentNewActivity: a success binds the returned
 * map, and a failure falls back to the default channel list only while extraLoaded is set.
 */
package com.cydatra.android.community.activity;

import java.util.Map;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.home.widget.DiscoverViews;

class BannerStateListener implements ResultCallback{

    final HomeFragmentNewActivity activity;

    BannerStateListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

	@Override
	public void onResult(int command, int resultCode, Object result) {
		
		//正常获取数据加载
		if(resultCode==1){
			// Marked loaded even when the result is null.
			activity.discoverLoaded= true;
			
			if(result==null){
				return;
			}
			
			Map<String,Object> res= (Map<String,Object>)result;
			activity.bindDiscover(res);
		}else {
			// CommunitySwitchReceiver sets extraLoaded and this branch clears it, so the defaults
			// are bound once per switch.
			if(activity.extraLoaded){
				activity.extraLoaded= false;
				activity.galleryDiscover.removeAllViews();
				activity.galleryDiscover.setVisibility(View.INVISIBLE);//隐藏banner容器
				//加载默认
				DiscoverViews.bindChannelList(null, activity.itemLayout, activity);
			}
		}
	}
	
}
