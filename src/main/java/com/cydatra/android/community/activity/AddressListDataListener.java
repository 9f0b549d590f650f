/*
 * Callback for the address-list request. When status is 1 and the payload is non-null, it puts the
 * list on the activity, rewrites the local copy and redraws; any other result is ignored.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

import java.util.List;

class AddressListDataListener implements ResultCallback {
    final UserAddressListActivity owner;

    AddressListDataListener(UserAddressListActivity userAddressListActivity) {
        this.owner = userAddressListActivity;
    }

    @Override
    public void onResult(int requestType, int status, Object data) {
        // The server list, empty or not, replaces this user's stored addresses.
        if (1 == status && data != null) {
            this.owner.addresses = (List) data;
            // Deleting first means rows the server no longer returns do not stay beside the newly
            // saved ones.
            this.owner.addressService.deleteByUser(this.owner.getUserState().getUserCode());
            this.owner.addressService.saveAddresses(this.owner.addresses);
            this.owner.showAddresses();
        }
    }
}
