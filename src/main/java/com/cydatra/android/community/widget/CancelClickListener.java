/*
 * Closes the store list dialog when its cancel button is clicked.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final StoreListDialog owner;
    private final Dialog dialog;

    CancelClickListener(StoreListDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses cancel rather than dismiss, so any OnCancelListener on the dialog runs before it
        // closes.
        dialog.cancel();
    }
}
