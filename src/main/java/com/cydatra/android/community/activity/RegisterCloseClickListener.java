/*
 * Closes the registration screen: each click on the attached view finishes
 * UserRegisterNewActivity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final UserRegisterNewActivity activity;

    RegisterCloseClickListener(UserRegisterNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
