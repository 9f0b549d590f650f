package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 检查版本点击事件处理
 * 
 */
class SettingsItemClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Handles the version row. The version check is done by the activity.
        activity.checkVersion();
    }
}
