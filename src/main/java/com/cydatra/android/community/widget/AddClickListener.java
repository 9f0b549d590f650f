/*
 * Forwards taps on a goods row's plus button to PriceItemBinder.increaseCount with that row's
 * TempStoreGoods and listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;

class AddClickListener implements View.OnClickListener {
    final PriceItemBinder owner;
	/**
	 * 临时保存商品信息
	 */
	private final TempStoreGoods goods;
	/**
	 * 增加购物车商品时，调用的监听器
	 */
	private final OnAmountChangeListener listener;

	AddClickListener(PriceItemBinder priceItemBinder,
			TempStoreGoods goods, OnAmountChangeListener listener) {
		owner =priceItemBinder;
		this.goods = goods;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A tap that CommonUtils.isFastClick flags is dropped, leaving the count and listener
		// untouched.
		if (!CommonUtils.isFastClick()) {
			owner.increaseCount(goods, listener);
		}
	}
	
}
