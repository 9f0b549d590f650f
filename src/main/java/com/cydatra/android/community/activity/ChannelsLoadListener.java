package com.cydatra.android.community.activity;

/**
 * 首页发现频道加载结果：与 BannerStateListener 相同，成功时绑定频道，失败时显示默认频道。
 */
class ChannelsLoadListener extends BannerStateListener {

	ChannelsLoadListener(HomeFragmentNewActivity activity) {
		super(activity);
	}
}
