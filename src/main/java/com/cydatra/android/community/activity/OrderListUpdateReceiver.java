package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 订单有变化（支付页面取消订单）：配送订单从第一页重新加载。
 */
class OrderListUpdateReceiver extends BroadcastReceiver {
	final OrderListActivity activity;

	OrderListUpdateReceiver(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.cydatra.android.community.OrderListUpdate".equals(intent.getAction())) {
			// The rows already shown are dropped, so the reloaded first page replaces them.
			activity.unPayListLayout.removeAllViews();
			activity.finishedListLayout.removeAllViews();
			activity.currentPage = 0;
			activity.totalPages = 0;
			activity.isFinished = false;
			activity.isLoading = true;
			activity.loadHistoryOrders(false);
		}
	}
}
