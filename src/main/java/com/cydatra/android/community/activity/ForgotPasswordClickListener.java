/*
 * From the login screen, each click opens UserPwdUpdateByPhoneActivity, the phone-based password
 * reset screen, without finishing the login activity.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    ForgotPasswordClickListener(UserLoginNewActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UserPwdUpdateByPhoneActivity.class));
    }
}
