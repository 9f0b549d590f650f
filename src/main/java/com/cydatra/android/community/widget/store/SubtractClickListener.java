/*
 * Click handler for a cart row's minus icon. Taps that CommonUtils.isFastDoubleClick reports as
 * rapid repeats are ignored. Otherwise the row's TempStoreGoods goes to the SubtractListener, and
 * nothing happens when none was given. Each row gets its own instance, so each handler holds only
 * its own row's goods.
 */
package com.cydatra.android.community.widget.store;

import android.view.View;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;

class SubtractClickListener implements View.OnClickListener {

    private final TempStoreGoods goods;
    private final SubtractListener subtractListener;
    final CartPriceRenderer priceRenderer;

    SubtractClickListener(CartPriceRenderer priceRenderer, SubtractListener subtractListener, TempStoreGoods goods) {
        this.priceRenderer = priceRenderer;
        this.subtractListener = subtractListener;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            if (subtractListener != null) {
                subtractListener.onSubtract(this.goods);
            }
        }
    }
}
