/*
 * Settings item callback that builds a dialog with CommonUtils.createDialog and stores it in
 * activity.progressDialog, replacing any earlier reference held there.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ItemLayoutCallback;

class SettingsProgressListener implements ItemLayoutCallback {

    final SettingsActivity activity;

    SettingsProgressListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction() {
        activity.progressDialog = CommonUtils.createDialog(activity, false, false, true, false);
    }
}
