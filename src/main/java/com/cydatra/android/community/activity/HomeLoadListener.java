/*
 * Receives the home index response: a success binds the returned map through bindIndex, and a
 * failure rebinds the default banner, grid, item and strip views only when the load was a refresh.
 */
package com.cydatra.android.community.activity;

import java.util.Map;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.home.widget.BannerViews;

class HomeLoadListener implements ResultCallback{

    final HomeFragmentNewActivity activity;

    private final boolean refresh;

    HomeLoadListener(HomeFragmentNewActivity activity,boolean refresh){
        this.activity= activity;
        this.refresh= refresh;
    }

	@Override
	public void onResult(int command, int resultCode, Object result) {
		
		// Set before the result is checked, so a failed load still counts as loaded.
		activity.indexLoaded= true;
		
		//正常获取数据
		if(resultCode==1){
			
			Map<String,Object> res= (Map<String,Object>)result;
			activity.bindIndex(res);
			
		}else {//加载默认界面
			// Without refresh, the views from the previous load stay as they are.
			if(refresh){
				BannerViews.bindDefaultGallery(null, activity.bannerPager,activity.bannerAdapter, activity);
				BannerViews.bindMoreGrid(null, activity.indexItemsLayout,activity);
				BannerViews.bindIndexItems(null, activity.indexBottomChannels,activity);
				BannerViews.bindBannerStrip(null, activity.indexMiddleBanners,activity);
			}
		}
	}
	
}
