/*
 * Reacts to the registration code request. Result code 1 starts the activity's countdown timer and
 * shows a success message. Any other code restores validNumberButton through resetValidButton and
 * cancels the timer, so a new code can be requested right away.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class RegisterValidCodeCallback implements ResultCallback {
    final UserRegisterNewActivity activity;

    RegisterValidCodeCallback(UserRegisterNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (resultCode == 1) {
            activity.countDownTimer.start();
            CommonUtils.showMessage(activity, R.string.tv_text_get_valid_number_success);
        } else {
            activity.resetValidButton();
            activity.countDownTimer.cancel();
        }
    }
}
