/*
 * Opens the registration screen from login, passing the login activity's loginModel as the
 * "loginModel" extra so the registration screen receives it.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class RegisterNavClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    RegisterNavClickListener(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, UserRegisterNewActivity.class);
        intent.putExtra("loginModel", this.activity.loginModel);
        this.activity.startActivity(intent);
    }
}
