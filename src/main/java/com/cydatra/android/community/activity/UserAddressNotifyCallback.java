/*
 * After a successful address request (result code 1), broadcasts the activity's userAddress
 * unchanged under the UpdateUserAddress action with the extra EXTRA_KEY_ADDRESS, then closes the
 * screen. Other result codes leave the screen open.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

class UserAddressNotifyCallback implements com.cydatra.android.community.http.ResultCallback {
    final UserAddressUpdateActivity activity;

    UserAddressNotifyCallback(UserAddressUpdateActivity userAddressUpdateActivity) {
        super();
        this.activity = userAddressUpdateActivity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (1 == resultCode) {
            Intent intent = new Intent("com.cydatra.android.community.activity.UpdateUserAddress");
            intent.putExtra("EXTRA_KEY_ADDRESS", activity.userAddress);
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }
}
