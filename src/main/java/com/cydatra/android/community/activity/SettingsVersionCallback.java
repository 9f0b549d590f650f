/*
 * Handles the version-check result for SettingsActivity. Code 1 with a Version shows a
 * VersionUpdateDialog whose confirm callback starts the upgrade. Code 1 with a null result shows a
 * not-found message. Code -1 and every other code do nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Version;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.VersionUpdateDialog;
import com.cydatra.android.communitykg.R;

/**
 * 版本升级查询结果接口实现
 * 
 */
class SettingsVersionCallback implements ResultCallback {

    final SettingsActivity activity;

    SettingsVersionCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestId, int resultCode, Object result) {
        switch (resultCode) {
            case -1:
                break;

            case 1:
                if (result != null) {
                    Version version = (Version) result;
                    VersionUpdateDialog dialog = new VersionUpdateDialog();
                    dialog.setVersion(version);
                    // The confirm listener gets this callback rather than the activity, and
                    // reaches the activity through its activity field.
                    dialog.showVersionUpdate(activity, null, new SettingsUpgradeConfirmListener(this));
                } else {
                    CommonUtils.showMessage(activity, R.string.version_upgrade_dialog_message_not_found);
                }
                break;
        }
    }
}
