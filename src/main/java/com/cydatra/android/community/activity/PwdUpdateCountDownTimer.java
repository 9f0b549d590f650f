/*
 * Drives the resend cooldown of the send-code button on the password reset screen. Each tick
 * disables the button and shows the whole seconds left, followed by a fixed text. onFinish calls
 * resetSendButton to restore it.
 */
package com.cydatra.android.community.activity;

import android.os.CountDownTimer;

class PwdUpdateCountDownTimer extends CountDownTimer {
    final UserPwdUpdateByPhoneActivity activity;

    public PwdUpdateCountDownTimer(UserPwdUpdateByPhoneActivity resetActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = resetActivity;
    }

    @Override
    public void onFinish() {
        activity.resetSendButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setEnabled(false);
        // Integer division drops the remainder, so 59,400 ms left shows 59.
        activity.sendCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒可重新获取").toString());
    }
}
