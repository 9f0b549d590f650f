/*
 * Click handler that cancels the dialog it was built with; ShareDialog attaches it to the share
 * layout's cancel button.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ShareDialog owner;
    private final Dialog dialog;

    DialogCancelListener(ShareDialog shareDialog, Dialog dialog) {
        this.owner = shareDialog;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.cancel();
    }
}
