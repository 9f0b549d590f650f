/*
 * Opens the coupon list for the order info screen. A user whose login status is not 1 is sent to
 * the login screen through startActivityForGroup instead. A logged-in user's request carries the
 * order price as a string, the store code and the current coupon code, and the result comes back
 * under request code 3.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class OrderCouponClickListener implements View.OnClickListener {
    final StoreGoodsOrderInfoActivity activity;

    OrderCouponClickListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent;
        if (1 != this.activity.getUserState().getLoginStatus()) {
            intent = new Intent(this.activity, UserLoginNewActivity.class);
            this.activity.startActivityForGroup("CHANG_DIAN", intent);
        } else {
            intent = new Intent(this.activity, OrderCouponListActivity.class);
            intent.putExtra("totalPrice", String.valueOf(this.activity.price));
            intent.putExtra("STORE_CODE", this.activity.storeCode);
            intent.putExtra("COUPON_CODE", this.activity.couponCode);
            this.activity.startActivityForResult(intent, 3);
        }

    }
}
