package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

/**
 * 订单详情页面拨打客服热线
 */
class OrderDetailHotlineClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailHotlineClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isDialable()) {// 是否支持拨号
			CommonUtils.dialPhone(activity.getString(R.string.layout_hotline_phone), activity);
		} else {
			CommonUtils.requestDial(activity.getString(R.string.layout_hotline_phone), activity);
		}
	}

}
