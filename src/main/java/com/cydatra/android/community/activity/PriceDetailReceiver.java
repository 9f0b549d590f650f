/*
 * Receives price-detail broadcasts and applies each add or remove to StorePriceNewActivity's cart.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirevik.android.util.LogUtil;

class PriceDetailReceiver extends BroadcastReceiver {
    final StorePriceNewActivity owner;

    PriceDetailReceiver(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cydatra.android.community.activity.storePriceDetail")) {
            String whichOpt = intent.getStringExtra("WHICH_OPT");
            // Missing extras read as 0 for the id and amount and 0.0 for the total.
            long priceId = intent.getLongExtra("PRICE_ID", 0);
            int userAmount = intent.getIntExtra("PRICE_NUMBER", 0);
            double totalPrice = intent.getDoubleExtra("PRICE_VALUE", 0.0d);
            LogUtil.error("priceTotalReceiver -- priceId = " + priceId + ",number = " + userAmount + ",price = " + totalPrice);
            // WHICH_OPT chooses the path; a value other than OPT_ADD or OPT_SUB, including null,
            // does nothing.
            if ("OPT_ADD".equals(whichOpt)) {
                // Price goes before amount here, the order onGoodsAdded and onGoodsRemoved take.
                this.owner.onGoodsAdded(priceId, totalPrice, userAmount);
            } else if ("OPT_SUB".equals(whichOpt)) {
                this.owner.onGoodsRemoved(priceId, totalPrice, userAmount);
            }
        }
    }
}
