/*
 * Ok-button handler that runs the dialog's okCallback when set and then dismisses the dialog, even
 * with no callback.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class MessageOkListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageOkListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    public void onClick(View v) {
        if (this.dialog.okCallback != null) {
            this.dialog.okCallback.onAction(this.dialog);
        }
        this.dialog.dismiss();
    }
}
