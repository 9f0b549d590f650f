/*
 * Click handler that holds one goods item and the amount listener to pass along with it.
 */
package com.cydatra.android.community.widget;

import android.view.View;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;

/**
 * Increases the goods amount through PriceItemBinder. Clicks for which isFastClick returns true
 * are ignored.
 */
class GoodsClickListener implements View.OnClickListener {
    final PriceItemBinder owner;
    private final TempStoreGoods goods;
    private final OnAmountChangeListener listener;

    GoodsClickListener(PriceItemBinder owner, TempStoreGoods goods, OnAmountChangeListener listener) {
        this.owner = owner;
        this.goods = goods;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The goods item and listener are fixed at construction, so each bound item needs its own
        // instance of this handler.
        if (!CommonUtils.isFastClick()){
            owner.increaseCount(goods, listener);
        }
    }
}
