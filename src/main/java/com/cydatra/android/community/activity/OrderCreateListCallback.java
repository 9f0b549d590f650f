package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单成功页面“逛逛”频道加载结果
 */
class OrderCreateListCallback implements ResultCallback {

	final OrderCreateSuccessActivity activity;

	OrderCreateListCallback(OrderCreateSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			// A null payload (no channels) hides the stroll block.
			List list = (List) result;
			if (list == null) {
				list = new ArrayList();
			}
			OrderCreateSuccessActivity.deliverStrollItems(activity, list);
		}
	}

}
