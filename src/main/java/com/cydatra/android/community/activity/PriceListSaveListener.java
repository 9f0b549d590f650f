/*
 * Sets exitRequested before calling savePriceList. PriceSaveCallback then finishes the activity
 * without showing its success message.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PriceListSaveListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    PriceListSaveListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitRequested = true;
        this.activity.savePriceList();
    }
}
