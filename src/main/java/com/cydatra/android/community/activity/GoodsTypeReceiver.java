/*
 * Receives the goods-type broadcast on the price screen and brings cart counts and the cart
 * summary up to date.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.store.CommonUtils;

class GoodsTypeReceiver extends BroadcastReceiver {
    final StorePriceNewActivity owner;

    GoodsTypeReceiver(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only broadcasts that carry refreshFlag true are handled; all others are ignored.
        if (intent.getAction().equals("com.cydatra.android.community.activity.storeGoodsType") && intent.getBooleanExtra("refreshFlag", false)) {
            // The cart is reloaded first so that both branches below work on current data.
            this.owner.carts = this.owner.getCartList();
            // With no price details loaded yet there are no views to update, so the whole menu
            // loads instead.
            if (CommonUtils.isEmpty(this.owner.priceDetails)) {
                this.owner.loadMenu();
                return;
            }
            // Missing extras read as 0.
            long priceId = intent.getLongExtra("PRICE_ID", 0);
            int number = intent.getIntExtra("PRICE_NUMBER", 0);
            this.owner.updateGoodsCountViews(priceId, number);
            this.owner.refreshCartSummary(this.owner.priceDetails);
        }
    }
}
