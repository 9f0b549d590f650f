package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 配送订单“查看更多”：加载下一页。
 */
class OrderListMoreListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListMoreListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A page still loading, or the last page reached, asks for nothing.
		if (!CommonUtils.isFastClick() && !activity.isLoading && !activity.isFinished) {
			activity.isLoading = true;
			activity.loadHistoryOrders(false);
		}
	}

}
