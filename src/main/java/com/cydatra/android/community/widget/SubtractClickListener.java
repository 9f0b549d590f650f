/*
 * Forwards taps on a goods row's minus button to PriceItemBinder.decreaseCount with the row's
 * TempStoreGoods and total listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;

class SubtractClickListener implements View.OnClickListener {
    private final PriceItemBinder owner;
	/**
	 * 临时保存商品信息
	 */
	private final TempStoreGoods goods;
	/**
	 * 减少购物车商品时，调用的监听器
	 */
	private final OnTotalChangeListener listener;

	SubtractClickListener(PriceItemBinder priceItemBinder,
			TempStoreGoods goods, OnTotalChangeListener listener) {
		owner = priceItemBinder;
		this.goods = goods;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A tap flagged by CommonUtils.isFastClick is ignored, so neither the displayed count nor
		// the listener changes for it.
		if (!CommonUtils.isFastClick()) {
			owner.decreaseCount(goods, listener);
		}
	}
	
}
