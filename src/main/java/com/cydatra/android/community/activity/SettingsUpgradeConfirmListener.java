/*
 * Runs when the user confirms the version dialog. It starts UpgradeApkActivity through
 * startActivityForGroup under the group name UPGRADE.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.widget.VersionConfirmCallback;

/**
 * 版本升级确认监听器
 * 
 */
class SettingsUpgradeConfirmListener implements VersionConfirmCallback {

    /**
     * The version callback that created this listener; its activity field supplies the context.
     */
    final SettingsVersionCallback owner;

    SettingsUpgradeConfirmListener(SettingsVersionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, UpgradeApkActivity.class);
        owner.activity.startActivityForGroup("UPGRADE", intent);
    }
}
