package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.Summary;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

/**
 * 订单评价提交结果：成功后关闭评价框，“评价”按钮改为查看这条评价。
 */
class OrderCommentCallback implements ResultCallback {

	final OrderDetailActivity activity;

	private final String content;

	private final int items;

	private final int service;

	OrderCommentCallback(OrderDetailActivity activity, String content, int items, int service) {
		this.activity = activity;
		this.content = content;
		this.items = items;
		this.service = service;
	}

	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			Boolean success = (Boolean) result;
			if (success != null && success) {
				// Same fields as the order/detail comment: content in name, goods stars in count,
				// service stars in total.
				Summary summary = new Summary();
				summary.setName(content);
				summary.setCount(items);
				summary.setTotal(service);
				activity.comment = summary;
				if (activity.order != null) {
					activity.order.setComment(summary);
					activity.order.setCanComment(0);
				}

				activity.dismissReviewDialog();
				CommonUtils.showToast(activity, "评价成功");
				activity.setRightButton(R.drawable.round_button_empty_selector, R.string.tv_text_store_detail_comment,
						new OrderDetailItemClickListener(activity, summary));
			} else {
				CommonUtils.showToast(activity, "评价失败。");
			}
		}
	}

}
