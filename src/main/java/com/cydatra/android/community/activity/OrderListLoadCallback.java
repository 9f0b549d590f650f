package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.FilterCallback;

/**
 * 订单分类切换：“服务订单”显示服务订单；“配送订单”显示配送订单，第一次切换时加载第一页。
 */
class OrderListLoadCallback implements FilterCallback {

	final OrderListActivity activity;

	OrderListLoadCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterSelected(int index, int type, String label) {
		if ("服务订单".equals(label)) {
			activity.showServiceOrders();
		} else if ("配送订单".equals(label)) {
			activity.showFinishedOrders();
			// Page 0 is requested only until it has loaded once; a failed first load is retried
			// on the next switch.
			if (activity.currentPage == 0 && !activity.isLoading) {
				activity.isLoading = true;
				activity.loadHistoryOrders(true);
			}
		}
	}
}
