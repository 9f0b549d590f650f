/*
 * Total-change listener on the price list that passes each decrement to
 * StorePriceNewActivity.onGoodsRemoved.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.OnTotalChangeListener;

class PriceSubtractListener implements OnTotalChangeListener {
    final StorePriceNewActivity owner;

    PriceSubtractListener(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onTotalChanged(long priceId, double price, int userAmount) {
        this.owner.onGoodsRemoved(priceId, price, userAmount);
    }
}
