package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.review.OrderViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 配送订单一页的加载结果：待付款订单放在上方列表，其余订单追加到历史订单列表。
 */
class OrderListPageCallback implements ResultCallback {

	final OrderListActivity activity;

	OrderListPageCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		activity.isLoading = false;

		if (resultCode != 1) {
			// The same page can be asked for again.
			activity.showHasMore();
			return;
		}

		Map<String, Object> map = (Map<String, Object>) result;
		Integer totalPage = (Integer) map.get("totalPage");
		activity.totalPages = totalPage == null ? 0 : totalPage;
		List<Order> orders = (List<Order>) map.get("list");

		if (!CommonUtils.isEmptyList(orders)) {
			// Status 10 is waiting for payment; those rows open the pay page.
			List<Order> finished = new ArrayList<Order>();
			for (Order order : orders) {
				if (10 == order.getStatus()) {
					addUnpaidOrder(order);
				} else {
					finished.add(order);
				}
			}
			OrderViews.fillOrderList(finished, activity.finishedListLayout, activity);
		}

		if (activity.unPayListLayout.getChildCount() == 0 && activity.finishedListLayout.getChildCount() == 0) {
			activity.finishedTipsTv.setVisibility(View.VISIBLE);
		} else {
			activity.finishedTipsTv.setVisibility(View.GONE);
		}

		// Pages are 0-based, so the last one is totalPage - 1.
		activity.currentPage++;
		if (CommonUtils.isEmptyList(orders) || activity.currentPage >= activity.totalPages) {
			activity.isFinished = true;
			activity.showNoMore();
		} else {
			activity.showHasMore();
		}
	}

	private void addUnpaidOrder(Order order) {
		View itemLayout = LayoutInflater.from(activity).inflate(R.layout.item_order_list, null);

		WebImageView imageIv = (WebImageView) itemLayout.findViewById(R.id.image_iv);
		ImageView coverBg = (ImageView) itemLayout.findViewById(R.id.cover_bg);
		TextView statusTv = (TextView) itemLayout.findViewById(R.id.status_tv);
		TextView timeTv = (TextView) itemLayout.findViewById(R.id.time_tv);
		TextView storeNameTv = (TextView) itemLayout.findViewById(R.id.store_name_tv);
		TextView priceTv = (TextView) itemLayout.findViewById(R.id.price_tv);

		statusTv.setVisibility(View.VISIBLE);
		statusTv.setText("待付款");
		OrderViews.loadStoreLogo(order.getLogo(), imageIv, coverBg, activity);
		priceTv.setText("\uffe5" + order.getTotalPrice());
		storeNameTv.setText(CommonUtils.nullToEmpty(order.getName()));
		timeTv.setText(CommonUtils.nullToEmpty(order.getOrderDate()));

		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		item.addView(itemLayout);
		item.setBackgroundResource(R.drawable.store_cell_background_selector);
		item.setOnClickListener(activity);
		item.setTag(order);
		item.setId(R.id.order_waiting_pay_item);
		activity.unPayListLayout.addView(item);
	}

}
