/*
 * Takes an address lookup result and copies its city into the add screen's city field and its
 * address text into the address view. A null result leaves both unchanged.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.AddressCallback;
import com.cydatra.android.community.http.AddressItem;

class AddAddressListener implements AddressCallback {
	final CommunityAddActivity activity;

	AddAddressListener(CommunityAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressResult(AddressItem address) {
		if(address != null){
			activity.city = address.getCity();
			activity.addressView.setText(address.getAddress());
		}
	}
}
