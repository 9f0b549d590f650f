/*
 * Starts the delivery time request on the order info screen by calling requestDeliveryTimes. A
 * click that CommonUtils.isFastClick reports as a rapid repeat is ignored.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class StoreGoodsOrderInfoFeeClickListener implements View.OnClickListener {
    final StoreGoodsOrderInfoActivity activity;

    StoreGoodsOrderInfoFeeClickListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            this.activity.requestDeliveryTimes();
        }

    }
}
