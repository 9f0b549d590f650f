package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ItemLayoutCallback;

/**
 * Settings item callback that opens the feedback screen through the activity.
 */
class SettingsFirstActionListener implements ItemLayoutCallback {

    final SettingsActivity activity;

    SettingsFirstActionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction() {
        activity.openFeedback();
    }
}
