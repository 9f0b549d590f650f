/*
 * Opens the remarks editor from the order info screen, passing the current remarks and the store
 * code. The result comes back under request code 1.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class OrderRemarksClickListener implements View.OnClickListener {
    final StoreGoodsOrderInfoActivity activity;

    OrderRemarksClickListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderRemarksActivity.class);
        intent.putExtra("ORDER_REMARKS", this.activity.remarks);
        intent.putExtra("STORE_CODE", this.activity.storeCode);
        this.activity.startActivityForResult(intent, 1);
    }
}
