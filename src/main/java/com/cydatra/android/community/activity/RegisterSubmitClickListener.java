/*
 * Asks for a registration verification code. It has the activity read its fields, then calls
 * sendValidCode only when getPhoneError returns empty text. Otherwise that text is shown as a
 * message and nothing is sent.
 */
package com.cydatra.android.community.activity;

import android.text.TextUtils;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final UserRegisterNewActivity activity;

    RegisterSubmitClickListener(UserRegisterNewActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.readInputs();
        String errorMsg = activity.getPhoneError();
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showTextMessage(activity, errorMsg);
        } else    activity.sendValidCode();
    }
}
