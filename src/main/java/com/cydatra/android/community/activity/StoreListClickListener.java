package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class StoreListClickListener implements View.OnClickListener {
    final StoreListNewActivity activity;

    StoreListClickListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Rapid repeat clicks are dropped; otherwise requireLogin runs the shop check or opens login.
        if (!CommonUtils.isFastClick()) {
            this.activity.requireLogin(this.activity);
        }

    }
}
