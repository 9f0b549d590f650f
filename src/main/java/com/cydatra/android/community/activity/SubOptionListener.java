package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.OnTotalChangeListener;

/**
 * Forwards a decrement tagged OPT_SUB; broadcastPriceDetail takes amount before price, so the
 * arguments are reordered.
 */
class SubOptionListener implements OnTotalChangeListener {
    final StorePriceDetailActivity owner;

    SubOptionListener(StorePriceDetailActivity storePriceDetailActivity) {
        this.owner = storePriceDetailActivity;
    }

    @Override
    public void onTotalChanged(long priceId, double price, int userAmount) {
        this.owner.broadcastPriceDetail(priceId, userAmount, price, "OPT_SUB");
    }
}
