/*
 * Click handler for a cart row's plus icon. Taps that CommonUtils.isFastDoubleClick reports as
 * rapid repeats are ignored. Otherwise the row's TempStoreGoods, which holds its price, price id
 * and count and price views, goes to the AddListener, and nothing happens when no listener was
 * given.
 */
package com.cydatra.android.community.widget.store;

import android.view.View;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;

class AddClickListener implements View.OnClickListener {

    final CartPriceRenderer priceRenderer;
    private final AddListener addListener;
    private final TempStoreGoods goods;

    AddClickListener(CartPriceRenderer priceRenderer, AddListener addListener, TempStoreGoods goods) {
        this.priceRenderer = priceRenderer;
        this.addListener = addListener;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            if (addListener != null) {
                addListener.onAdd(this.goods);
            }
        }
    }
}
