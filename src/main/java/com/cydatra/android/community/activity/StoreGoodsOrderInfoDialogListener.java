/*
 * Runs when the action of the message dialog is taken on the order info screen. It cancels the
 * dialog captured at construction, calls refreshService and then leaves the screen through goBack.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class StoreGoodsOrderInfoDialogListener implements MessageCallback {
    final StoreGoodsOrderInfoActivity activity;
    private final MessageDialog dialog;

    StoreGoodsOrderInfoDialogListener(StoreGoodsOrderInfoActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onAction(MessageDialog source) {
        this.dialog.cancel();
        this.activity.refreshService();
        this.activity.goBack();
    }
}
