/*
 * Receives the address-update broadcast, writes the changed address through the list activity's
 * address service, and then refreshes the list.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.model.UserAddress;

class AddressUpdateReceiver extends BroadcastReceiver {
    final UserAddressListActivity owner;

    AddressUpdateReceiver(UserAddressListActivity userAddressListActivity) {
        this.owner = userAddressListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cydatra.android.community.activity.UpdateUserAddress")) {
            // The extra is a serialized UserAddress under EXTRA_KEY_ADDRESS, the same key
            // AddressSubmitListener uses for a newly added address.
            UserAddress updateAddress = (UserAddress) intent.getSerializableExtra("EXTRA_KEY_ADDRESS");
            this.owner.addressService.updateAddress(updateAddress);
            // Refreshing after the update lets the list show the stored change.
            this.owner.refreshAddresses();
        }
    }
}
