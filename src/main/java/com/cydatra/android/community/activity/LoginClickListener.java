/*
 * Validates the login form and sends the login request. The field loginPassword receives the
 * username text and phoneNumber receives the password text; both stay on the activity, so
 * LoginSuccessCallback can read phoneNumber after the request returns. An empty username, or a
 * password that fails CommonUtils.isValidPassword, shows a message and sends nothing. Otherwise an
 * HttpTask posts userCode and password and reports to the activity's loginCallback.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;

class LoginClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    LoginClickListener(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loginPassword = this.activity.usernameEdit.getText().toString();
        if (CommonUtils.isEmpty(this.activity.loginPassword)) {
            CommonUtils.showMessage(this.activity, R.string.tv_text_user_name_is_empty);
            return;
        }
        this.activity.phoneNumber = this.activity.passwordEdit.getText().toString();
        // Only a password that passes isValidPassword reaches the request; anything else falls
        // through to the format message below.
        if (CommonUtils.isValidPassword(this.activity.phoneNumber)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userCode", this.activity.loginPassword);
            params.put("password", this.activity.phoneNumber);
            HttpRequest request = new HttpRequest("http://api.example/gateway/user/login", params);
            HttpTask task = new HttpTask(this.activity, 0, 0, R.string.message_loading_fail, this.activity.loginCallback);
            task.execute(new HttpRequest[] { request });
            return;
        }
        CommonUtils.showMessage(this.activity, R.string.message_password_format);
    }
}
