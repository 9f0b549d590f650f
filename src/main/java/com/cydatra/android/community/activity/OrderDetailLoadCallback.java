package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model.OrderDetail;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 订单详情加载结果：显示订单信息、商品明细、优惠、支付方式和合计。
 */
class OrderDetailLoadCallback implements ResultCallback {

	final OrderDetailActivity activity;

	OrderDetailLoadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode != 1 || result == null) {
			return;
		}

		Map<String, Object> map = (Map<String, Object>) result;
		Order order = (Order) map.get("baseOrder");
		List<OrderDetail> items = (List<OrderDetail>) map.get("itemList");

		activity.order = order;
		activity.orderItems = items;
		activity.comment = order.getComment();
		activity.baseInfoLayout.setVisibility(View.VISIBLE);

		/* 订单信息和商品明细 */
		activity.fillOrderInfo();

		/* 商品件数 */
		int count = 0;
		if (items != null) {
			for (OrderDetail item : items) {
				count += item.getQuantity();
			}
		}
		activity.priceCountTv.setText("共" + count + "件");

		/* 现场服务费 */
		if (order.getOnSiteFees() > 0) {
			activity.onSiteFeesLayout.setVisibility(View.VISIBLE);
		} else {
			activity.onSiteFeesLayout.setVisibility(View.GONE);
		}

		/* 优惠券: fees is the coupon value, NaN or 0 when none was used */
		double couponValue = order.getCouponValue();
		if (couponValue > 0) {
			activity.couponLayout.setVisibility(View.VISIBLE);
			activity.couponTv.setText(CommonUtils.nullToEmpty(order.getCouponDesc()));
			activity.couponValueTv.setText("-\uffe5" + CommonUtils.formatPrice(couponValue));
		} else {
			activity.couponLayout.setVisibility(View.GONE);
		}

		/* 支付方式 */
		String pay = order.getPay();
		if (CommonUtils.isEmpty(pay)) {
			activity.payLayout.setVisibility(View.GONE);
		} else {
			activity.payLayout.setVisibility(View.VISIBLE);
			if ("ALIPAY".equals(pay)) {
				activity.payTv.setText("支付宝支付");
			} else if ("OFFLINE".equals(pay)) {
				activity.payTv.setText("货到付款");
			} else if ("WECHAT".equals(pay)) {
				activity.payTv.setText("微信支付");
			} else if ("ONLINE".equals(pay)) {
				activity.payTv.setText("在线支付");
			} else {
				activity.payTv.setText(pay);
			}
		}

		/* 合计 */
		activity.totalLayout.setVisibility(View.VISIBLE);
		activity.totalPriceTv.setText("\uffe5" + order.getTotalPrice());
	}

}
