/*
 * Ok-button handler for the version update dialog that calls onConfirm when a callback was given.
 * Unlike the cancel handler it does not dismiss or cancel the dialog.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class VersionConfirmListener implements View.OnClickListener {
    final VersionUpdateDialog owner;
    private final VersionConfirmCallback listener;

    VersionConfirmListener(VersionUpdateDialog versionUpdateDialog, VersionConfirmCallback versionConfirmCallback) {
        this.owner = versionUpdateDialog;
        this.listener = versionConfirmCallback;
    }

    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }
}
