/*
 * Opens the price list on the store detail screen, passing the activity's current priceDetails at
 * each click.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreDetailItemClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.openPriceList(this.activity.priceDetails);
    }
}
