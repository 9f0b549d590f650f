package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

class AddressListDataListener implements ResultCallback {
    final UserAddressListActivity owner;

    AddressListDataListener(UserAddressListActivity userAddressListActivity) {
        this.owner = userAddressListActivity;
    }

    @Override
    public void onResult(int requestType, int status, Object data) {
        // A non-empty server list replaces this user's stored addresses. An empty list leaves them
        // untouched but is still shown.
        if (1 == status && data != null) {
            this.owner.addresses = (List) data;
            if (!CommonUtils.isEmpty(this.owner.addresses)) {
                this.owner.addressService.deleteByUser(this.owner.getUserState().getUserCode());
                this.owner.addressService.saveAddresses(this.owner.addresses);
            }
            this.owner.showAddresses();
        }
    }
}
