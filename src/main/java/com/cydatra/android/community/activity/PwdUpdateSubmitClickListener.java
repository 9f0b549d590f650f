/*
 * Requests an SMS code on the password reset screen. It has the activity read its fields first,
 * because getPhoneError judges those values. A non-empty error text is shown as a message and
 * stops the request; otherwise requestSmsCode runs.
 */
package com.cydatra.android.community.activity;

import android.text.TextUtils;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class PwdUpdateSubmitClickListener implements View.OnClickListener {
    final UserPwdUpdateByPhoneActivity activity;

    PwdUpdateSubmitClickListener(UserPwdUpdateByPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneError = null;
        activity.readInputs();
        phoneError = activity.getPhoneError();
        if (!TextUtils.isEmpty(phoneError)) {
            CommonUtils.showTextMessage(activity, phoneError);
        } else {
            activity.requestSmsCode();
        }
    }
}
