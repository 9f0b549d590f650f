/*
 * Cancel-button handler that runs the dialog's cancelCallback when set and then dismisses the
 * dialog, even with no callback.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class MessageCancelListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageCancelListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    public void onClick(View v) {
        if (this.dialog.cancelCallback != null) {
            this.dialog.cancelCallback.onAction(this.dialog);
        }
        this.dialog.dismiss();
    }
}
