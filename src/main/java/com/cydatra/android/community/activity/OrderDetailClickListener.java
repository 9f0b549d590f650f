package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

/**
 * 下单成功页面“查看订单”：打开新订单的详情，详情页返回时关闭整个下单流程。
 */
class OrderDetailClickListener implements View.OnClickListener {

	final OrderCreateSuccessActivity activity;

	OrderDetailClickListener(OrderCreateSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("orderCode", activity.orderCode);
		// Back on the detail page clears the group, because this page blocks the back key.
		intent.putExtra("IS_NEED_FINISH_GROUP", true);
		activity.startActivity(intent);
	}

}
