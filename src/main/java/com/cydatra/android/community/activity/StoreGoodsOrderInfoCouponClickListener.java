/*
 * Submits the order from the order info screen by calling submitOrder. A click that
 * CommonUtils.isFastClick reports as a rapid repeat is dropped.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class StoreGoodsOrderInfoCouponClickListener implements View.OnClickListener {
    final StoreGoodsOrderInfoActivity activity;

    StoreGoodsOrderInfoCouponClickListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            this.activity.submitOrder();
        }

    }
}
