/*
 * Settings item callback that starts HelpNewActivity with the FROM_PAGE extra set to true. No
 * result is expected.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.widget.ItemLayoutCallback;

/**
 * 帮助菜单项点击事件监听
 * 
 */
class SettingsHelpListener implements ItemLayoutCallback {

    final SettingsActivity activity;

    SettingsHelpListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction() {
        Intent intent = new Intent(activity, HelpNewActivity.class);
        intent.putExtra("FROM_PAGE", true);
        activity.startActivity(intent);
    }
}
