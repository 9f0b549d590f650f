/*
 * Forwards each click to UserPwdUpdateByPhoneActivity.submitRetrieve, leaving all checks and any
 * request to that method.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PwdUpdateResetClickListener implements View.OnClickListener {
    final UserPwdUpdateByPhoneActivity activity;

    PwdUpdateResetClickListener(UserPwdUpdateByPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitRetrieve();
    }
}
