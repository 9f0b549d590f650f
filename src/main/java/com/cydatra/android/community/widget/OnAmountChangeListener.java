/*
 * Callback that receives a goods id, its price and its new amount.
 */
package com.cydatra.android.community.widget;

public interface OnAmountChangeListener {
    public void onAmountChanged(long goodsId,double price, int amount);
}
