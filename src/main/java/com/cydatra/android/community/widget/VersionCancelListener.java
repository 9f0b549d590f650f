/*
 * Cancel-button handler for the version update dialog: it cancels the dialog it was built with and
 * calls no callback.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.view.View;

class VersionCancelListener implements View.OnClickListener {
    final VersionUpdateDialog owner;
    private final Dialog vuDialog;

    VersionCancelListener(VersionUpdateDialog versionUpdateDialog, Dialog dialog) {
        this.owner = versionUpdateDialog;
        this.vuDialog = dialog;
    }

    public void onClick(View v) {
        this.vuDialog.cancel();
    }
}
