package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 退出按钮点击事件处理
 * 
 */
class SettingsItemClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Handles the exit button. All logout work is done by the activity.
        activity.logout();
    }
}
