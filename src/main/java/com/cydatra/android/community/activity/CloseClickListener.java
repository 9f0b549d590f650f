/*
 * Closes the phone password-update screen: each click on the attached view finishes
 * UserPwdUpdateByPhoneActivity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final UserPwdUpdateByPhoneActivity activity;

    CloseClickListener(UserPwdUpdateByPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
