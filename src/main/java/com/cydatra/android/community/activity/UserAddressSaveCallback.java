/*
 * On result code 1, copies the edited address, name and phone from the activity's fields into its
 * userAddress, broadcasts that object under the UpdateUserAddress action with the extra
 * EXTRA_KEY_ADDRESS, and closes the screen. Other result codes change nothing.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

class UserAddressSaveCallback implements com.cydatra.android.community.http.ResultCallback {
    final UserAddressUpdateActivity activity;

    UserAddressSaveCallback(UserAddressUpdateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (1 == resultCode) {
            activity.userAddress.setAddress(activity.address);
            activity.userAddress.setName(activity.name);
            activity.userAddress.setPhone(activity.phone);
            // The fields are copied before putExtra, so receivers get the edited values.
            Intent intent = new Intent("com.cydatra.android.community.activity.UpdateUserAddress");
            intent.putExtra("EXTRA_KEY_ADDRESS", activity.userAddress);
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }
}
