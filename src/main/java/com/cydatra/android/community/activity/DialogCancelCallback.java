/*
 * Cancel action for a message dialog on the registration form. It cancels the dialog explicitly
 * and then calls clearGroup. DialogCancelCallback differs from DialogConfirmCallback in that it
 * closes the dialog.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class DialogCancelCallback implements MessageCallback {
    final ShopRegisterFileActivity activity;

    DialogCancelCallback(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog tip) {
        tip.cancel();
        this.activity.clearGroup();
    }
}
