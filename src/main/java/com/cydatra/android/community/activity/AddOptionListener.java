package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.OnAmountChangeListener;

/**
 * Forwards an increment tagged OPT_ADD; broadcastPriceDetail takes amount before price, so the
 * arguments are reordered.
 */
class AddOptionListener implements OnAmountChangeListener {
    final StorePriceDetailActivity owner;

    AddOptionListener(StorePriceDetailActivity storePriceDetailActivity) {
        this.owner = storePriceDetailActivity;
    }

    @Override
    public void onAmountChanged(long priceId, double totalPrice, int userAmount) {
        this.owner.broadcastPriceDetail(priceId, userAmount, totalPrice, "OPT_ADD");
    }
}
