package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新增评论广播 (由评论列表页发出)：不带提示地重新加载商家详情，刷新评论数和评论。
 */
class StoreReceiver extends BroadcastReceiver {

	final StoreDetailActivity activity;

	StoreReceiver(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadStore(false);
	}

}
