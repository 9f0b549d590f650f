/*
 * Address callback for the route plan screen whose onAddressResult ignores every result it
 * receives.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.AddressCallback;
import com.cydatra.android.community.http.AddressItem;

/**
 * 地址回调，无动作。
 */
class RoutePlanListener implements AddressCallback {
	final RoutePlanActivity activity;

	RoutePlanListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAddressResult(AddressItem addr) {
	}
}
