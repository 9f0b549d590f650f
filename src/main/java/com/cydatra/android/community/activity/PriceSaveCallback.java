package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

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

    @Override
    public void onFailure() {
        // The screen stays open with the failure shown.
        this.activity.forceSave = true;
        this.activity.saveSent = false;
        CommonUtils.showMessage(this.activity, R.string.message_save_fail);
    }
}
