/*
 * Message handler that moves a banner pager to a given page. Each message must carry a
 * BannerPagerState in obj, which names both the pager and the target page.
 */
package com.cydatra.android.community.activity;

import android.os.Handler;
import android.os.Message;

import com.cydatra.android.community.home.widget.BannerPagerState;

class HomeTabHandler extends Handler {
	
	final HomeFragmentNewActivity activity;
	
	HomeTabHandler(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		BannerPagerState state = (BannerPagerState) msg.obj;
		int page = state.getPage();
		state.getPager().setCurrentItem(page);	
	}

}
