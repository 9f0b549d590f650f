package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * “不使用优惠券”：返回空的优惠券编号和 0 优惠金额，下单页面据此恢复原价。
 */
class CouponClearClickListener implements View.OnClickListener {

	final OrderCouponListActivity activity;

	CouponClearClickListener(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is the "不使用优惠券" text, which also becomes the coupon line on the
		// order page.
		Intent intent = new Intent();
		intent.putExtra("COUPON_CODE", "");
		intent.putExtra("COUPON_VALUE", 0.0);
		intent.putExtra("COUPON_TITLE", ((TextView) v).getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
