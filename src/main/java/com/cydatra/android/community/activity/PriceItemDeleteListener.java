/*
 * Parses the string form of the onSiteLayout tag as an int and passes it to updateOnSiteService. A
 * null tag becomes "null", and parseInt then throws NumberFormatException.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PriceItemDeleteListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    PriceItemDeleteListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateOnSiteService(Integer.parseInt("" + this.activity.onSiteLayout.getTag()));
    }
}
