/*
 * Delegates each click to UserLoginNewActivity.exitPage, so the activity decides what leaving the
 * page does.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class LoginExtraClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    LoginExtraClickListener(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitPage();
    }
}
