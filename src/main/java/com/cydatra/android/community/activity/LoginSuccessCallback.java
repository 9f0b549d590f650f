/*
 * Finishes a password login: on result code 1 it stores the activity's phoneNumber field, which
 * LoginClickListener filled from passwordEdit, as the token, enables notifications, saves the user
 * state, calls handleBack and closes the screen. Other result codes do nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class LoginSuccessCallback implements ResultCallback {
    final UserLoginNewActivity activity;

    LoginSuccessCallback(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (resultCode == 1) {
            this.activity.getUserState().setToken(this.activity.phoneNumber);
            this.activity.getUserState().setNotifyEnabled(true);
            this.activity.getUserState().save(this.activity);
            this.activity.handleBack();
            this.activity.finish();
        }
    }
}
