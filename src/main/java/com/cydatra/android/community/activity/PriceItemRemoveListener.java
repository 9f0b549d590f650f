/*
 * Like PriceItemDeleteListener, it passes the onSiteLayout tag to updateOnSiteService after
 * parsing its text as an int. A tag that is not a number text makes parseInt throw.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class PriceItemRemoveListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    PriceItemRemoveListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateOnSiteService(Integer.parseInt("" + this.activity.onSiteLayout.getTag()));
    }
}
