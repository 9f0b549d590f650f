package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.model2.Summary;

/**
 * 订单详情页面“评价”按钮：弹出评价框，已有评价时只读显示。
 */
class OrderDetailItemClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	private final Summary summary;

	OrderDetailItemClickListener(OrderDetailActivity activity, Summary summary) {
		this.activity = activity;
		this.summary = summary;
	}

	@Override
	public void onClick(View v) {
		activity.showReviewDialog(summary);
	}

}
