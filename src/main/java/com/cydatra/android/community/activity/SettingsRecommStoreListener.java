/*
 * Settings item callback that starts RecommStoreActivity with no extras and no result expected.
 * The settings screen stays on the back stack.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.widget.ItemLayoutCallback;

/**
 * 推荐商家菜单项点击事件处理
 * 
 */
class SettingsRecommStoreListener implements ItemLayoutCallback {

    final SettingsActivity activity;

    SettingsRecommStoreListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction() {
        Intent intent = new Intent(activity, RecommStoreActivity.class);
        activity.startActivity(intent);
    }
}
