/*
 * Submits the registration form after checks in a fixed order. The agreement box must not be in
 * its disagree state, the activity's validation must return no error text, and the phone number,
 * with spaces stripped, must pass isValidPhone. The first failing check shows its message and
 * stops. When all of them pass, the commit button is disabled and an HttpTask posts the phone,
 * password and verification code, reporting to the activity's registerListener.
 */
package com.cydatra.android.community.activity;

import android.text.TextUtils;
import android.view.View;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;

class RegisterNextClickListener implements View.OnClickListener {
    final UserRegisterNewActivity activity;

    RegisterNextClickListener(UserRegisterNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Compares against the tag written by AgreementCheckClickListener when the box is
        // unchecked.
        if (activity.disagreeText.equals(activity.agreeImage.getTag())) {
            CommonUtils.showMessage(activity, R.string.shop_register_read_user_agreement_tips);
        } else {
            activity.readInputs();
            String validationErrors = activity.getValidationErrors();
            if (!TextUtils.isEmpty(validationErrors)) {
                CommonUtils.showTextMessage(activity, validationErrors);
            } else {
                // Spaces are removed in place, so the stripped number is what gets validated, sent
                // and later read by RegisterSuccessCallback; "12 34 56" becomes "123456".
                activity.phone = activity.phone.replaceAll(" ", "");
                if (!CommonUtils.isValidPhone(activity.phone)) {
                    CommonUtils.showMessage(activity, R.string.tv_text_input_valid_phone);
                } else {
                    // Blocks a second submit while the request runs; RegisterSuccessCallback turns
                    // the button back on for any result code.
                    activity.commitButton.setEnabled(false);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", activity.phone);
                    params.put("password", activity.password);
                    params.put("verCode", activity.validNumber);
                    HttpRequest request = new HttpRequest("http://api.example/gateway/user/register", params);
                    HttpTask task = new HttpTask(activity, R.string.message_register_loading, 0, R.string.message_register_fail, activity.registerListener);
                    task.execute(new HttpRequest[] { request });
                }
            }
        }
    }
}
