package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * Guards the support button. Fast double taps are ignored, logged-out users go to login, and
 * support requests stop once requestCount reaches 6.
 */
class LoginGuardClickListener implements View.OnClickListener {
    final StoreSupportLoadListener owner;

    LoginGuardClickListener(StoreSupportLoadListener dataListener) {
        this.owner = dataListener;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            if (this.owner.activity.getUserState().getLoginStatus() != 1) {
                Intent loginIntent = new Intent(this.owner.activity, UserLoginNewActivity.class);
                this.owner.activity.startActivityForGroup("USER_LOGIN", loginIntent);
            } else if (this.owner.activity.requestCount >= 6) {
                // Too many requests in this session
                CommonUtils.showToast(this.owner.activity, "请不要频繁操作");
            } else {
                // The counter is bumped before requesting, so a request counts toward the limit
                // even if it later fails.
                StoreListNewActivity storeListNewActivity = this.owner.activity;
                storeListNewActivity.requestCount = storeListNewActivity.requestCount + 1;
                this.owner.activity.loadSupportCount();
            }
        }
    }
}
