/*
 * Handles the submit button on the order confirm screen. It drops rapid repeat clicks and refuses
 * an empty cart with a toast. It then works out the amount to carry forward from totalPrice,
 * sendFees and onSiteFees. Finally it either opens login or starts the order info screen with the
 * cart list, the store and that amount in a bundle. The amount is checked before login, so an
 * order below the minimum is refused even for a user who is not logged in.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.io.Serializable;
import java.util.List;

class OrderSubmitClickListener implements View.OnClickListener {
    final StoreGoodsOrderConfirmActivity activity;

    OrderSubmitClickListener(StoreGoodsOrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            List cartList = this.activity.getCartList();
            if (CommonUtils.isEmpty(cartList)) {
                CommonUtils.showToast(this.activity, R.string.tv_text_cart_empty);
            } else {
                double amount;
                // The labelled block lets the below-minimum branch break out with its own amount
                // and skip the plain totalPrice assignment.
                computeAmount:
                {
                    // A sendFees of 0 means there is no minimum, and the amount is totalPrice plus
                    // onSiteFees.
                    if (this.activity.sendFees != 0.0D) {
                        if (this.activity.totalPrice < this.activity.sendFees) {
                            // Below sendFees the order only goes through when an on-site fee is added
                            if (this.activity.onSiteFees == 0.0D) {
                                // The shortfall replaces the $ in the message, e.g. sendFees 20
                                // and totalPrice 15 show 5.
                                amount = this.activity.sendFees - this.activity.totalPrice;
                                String message = this.activity.getString(R.string.order_price_should_above_send_fees).replace("$", String.valueOf(CommonUtils.formatPrice(amount)));
                                CommonUtils.showToast(this.activity, message);
                                return;
                            }

                            // With an on-site fee set, the order proceeds with the fee added, e.g.
                            // 15 plus 5 gives 20.
                            amount = this.activity.totalPrice + this.activity.onSiteFees;
                            break computeAmount;
                        }

                        // At or above sendFees the on-site fee is not added, so the amount is
                        // totalPrice alone.
                        amount = this.activity.totalPrice;
                    } else {
                        amount = this.activity.totalPrice + this.activity.onSiteFees;
                    }
                }

                if (1 != this.activity.getUserState().getLoginStatus()) {
                    Intent loginIntent = new Intent(this.activity, UserLoginNewActivity.class);
                    this.activity.startActivityForGroup("ORDER_CONFIRM", loginIntent);
                } else {
                    Intent intent = new Intent(this.activity, StoreGoodsOrderInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // cartList is cast to Serializable for the bundle, so a list type that is not
                    // serializable throws ClassCastException here.
                    bundle.putSerializable("cartList", (Serializable) cartList);
                    bundle.putSerializable("STORE", this.activity.store);
                    bundle.putDouble("totalPrice", amount);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                }
            }

        }
    }
}
