package com.cydatra.android.community.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cydatra.android.community.widget.MessageDialog;

class StoreGoodsOrderInfoKeyListener implements DialogInterface.OnKeyListener {
    final StoreGoodsOrderInfoActivity activity;
    private final MessageDialog dialog;

    StoreGoodsOrderInfoKeyListener(StoreGoodsOrderInfoActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Pressing the back key closes the screen the same way the dialog's
        // action does. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.dialog.cancel();
            this.activity.refreshService();
            this.activity.goBack();
        }

        return false;
    }
}
