/*
 * Settings item callback that opens the app store page for this app's own package through a market
 * URI.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.net.Uri;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ItemLayoutCallback;
import com.cydatra.android.communitykg.R;

/**
 * 去应用市场给商服评分监听器
 * 
 */
class SettingsMarketListener implements ItemLayoutCallback {

    final SettingsActivity activity;

    SettingsMarketListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction() {
        try {
            String url = "market://details?id=" + activity.getPackageName();
            Uri uri = Uri.parse(url);
            Intent comment = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store app open in its own task.
            comment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(comment);
        } catch (Exception e) {
            CommonUtils.showToast(activity, R.string.tv_text_comment_us_fail);
        }
    }
}
