/*
 * Closes the order confirm screen by finishing the activity when the attached view is clicked; the
 * cart itself is not touched here.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreGoodsOrderConfirmCloseListener implements View.OnClickListener {
    final StoreGoodsOrderConfirmActivity activity;

    StoreGoodsOrderConfirmCloseListener(StoreGoodsOrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
