/*
 * Handles the store registration reply. The finish button is re-enabled for every result, so the
 * user can retry after a failure. On result code 1 the cached store details are reset to goods
 * mode 0, an empty name, and empty picture and price lists. submitShop and clearGroup then run.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.StoreDetailHolder;

import java.util.ArrayList;

class RegisterResultCallback implements ResultCallback {
    final ShopRegisterFileActivity activity;

    RegisterResultCallback(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Object arg2) {
        this.activity.finishButton.setEnabled(true);
        if (resultCode == 1) {
            StoreDetailHolder.getInstance(this.activity).setGoodsMode(0);
            StoreDetailHolder.getInstance(this.activity).setStoreName("");
            StoreDetailHolder.getInstance(this.activity).setPics(new ArrayList());
            StoreDetailHolder.getInstance(this.activity).setPrices(new ArrayList());
            this.activity.submitShop();
            this.activity.clearGroup();
        }
    }
}
