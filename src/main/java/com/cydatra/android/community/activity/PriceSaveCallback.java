/*
 * Runs when a price save completes. It sets forceSave, clears saveSent and finishes the activity.
 * When exitRequested is not set, it first shows a fixed success message.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.CommonUtils;

class PriceSaveCallback implements CompletionCallback {
    final ShopPriceListNewActivity activity;

    PriceSaveCallback(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.forceSave = true;
        this.activity.saveSent = false;
        if (this.activity.exitRequested) {
            this.activity.finish();
        } else {
            CommonUtils.showMessage(this.activity, "保存成功");
            this.activity.finish();
        }
    }
}
