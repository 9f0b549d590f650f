/*
 * Answers the price list's exit prompt. Confirming passes the list given at construction to
 * sendSaveResult. Declining finishes the activity without saving.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

import java.util.List;

class ExitConfirmCallback implements ConfirmResultListener {
    private final List list;
    final ShopPriceListNewActivity activity;

    ExitConfirmCallback(ShopPriceListNewActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            this.activity.sendSaveResult(this.list);
        } else {
            this.activity.finish();
        }
    }
}
