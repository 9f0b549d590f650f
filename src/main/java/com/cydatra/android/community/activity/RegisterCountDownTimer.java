/*
 * Runs the resend cooldown of the verification code button on the registration screen. Each tick
 * disables validNumberButton and shows the whole seconds left plus a fixed text. onFinish calls
 * resetValidButton to restore the button.
 */
package com.cydatra.android.community.activity;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    final UserRegisterNewActivity activity;

    public RegisterCountDownTimer(UserRegisterNewActivity userRegisterNewActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = userRegisterNewActivity;
    }

    @Override
    public void onFinish() {
        activity.resetValidButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.validNumberButton.setClickable(false);
        activity.validNumberButton.setEnabled(false);
        // millisUntilFinished / 1000 truncates, so 1,999 ms left shows 1.
        activity.validNumberButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒可重新获取").toString());
    }
}
