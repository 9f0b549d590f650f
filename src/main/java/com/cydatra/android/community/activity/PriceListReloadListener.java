/*
 * Appends one blank price row through addEmptyPriceItem, the same call used when loading the list
 * fails.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PriceListReloadListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    PriceListReloadListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addEmptyPriceItem();
    }
}
