/*
 * Confirm action for a registration-form message dialog. It only calls clearGroup and does not
 * close the dialog itself, whereas DialogCancelCallback does.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class DialogConfirmCallback implements MessageCallback {
    final ShopRegisterFileActivity activity;

    DialogConfirmCallback(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog tip) {
        this.activity.clearGroup();
    }
}
