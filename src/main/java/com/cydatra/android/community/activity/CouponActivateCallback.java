package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

import java.util.Map;

/**
 * 下单时绑定优惠券结果：绑定成功后清空输入并重新加载可用优惠券。
 */
class CouponActivateCallback implements ResultCallback {

	final OrderCouponListActivity activity;

	CouponActivateCallback(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			Map<String, Object> map = (Map<String, Object>) result;
			if (map == null) {
				return;
			}
			// valid 1 means the code was bound to this user and fits this order; tips is the
			// server's message either way.
			Integer valid = (Integer) map.get("valid");
			String tips = (String) map.get("tips");
			if (!CommonUtils.isEmpty(tips)) {
				CommonUtils.showToast(activity, tips);
			}
			if (valid != null && valid == 1) {
				activity.codeEdit.setText("");
				activity.loadCoupons();
			}
		}
	}

}
