/*
 * Calls savePriceList without touching exitRequested, unlike PriceListSaveListener.
 * PriceSaveCallback then follows whichever branch the current flag selects.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PriceListRefreshListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    PriceListRefreshListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.savePriceList();
    }
}
