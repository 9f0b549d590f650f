package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

/**
 * 下单成功页面拨打客服热线
 */
class HotlineCallClickListener implements View.OnClickListener {

	final OrderCreateSuccessActivity activity;

	HotlineCallClickListener(OrderCreateSuccessActivity activity) {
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
