/*
 * Amount-change listener on the price list that passes each increment to
 * StorePriceNewActivity.onGoodsAdded.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.OnAmountChangeListener;

class PriceAddListener implements OnAmountChangeListener {
    final StorePriceNewActivity owner;

    PriceAddListener(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onAmountChanged(long priceId, double totalPrice, int userAmount) {
        // Arguments pass through in the order received, price before amount.
        this.owner.onGoodsAdded(priceId, totalPrice, userAmount);
    }
}
