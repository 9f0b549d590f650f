/*
 * Callback that receives a store id, its delivery price and an amount.
 */
package com.cydatra.android.community.widget;

public interface OnTotalChangeListener {
    public void onTotalChanged(long storeId,double deliveryPrice, int amount);
}
