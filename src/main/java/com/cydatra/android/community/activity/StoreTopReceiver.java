package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 商家置顶/取消置顶广播 (com.cydatra.android.community.StoreTop，由商家详情页发出)：
 * 重新读取置顶记录，置顶的商家排到列表前面。
 */
class StoreTopReceiver extends BroadcastReceiver {

	final StoreListNewActivity activity;

	StoreTopReceiver(StoreListNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.storeCollects = activity.loadCollects();
		new FilterStoresTask(activity).execute(activity.storeList);
	}

}
