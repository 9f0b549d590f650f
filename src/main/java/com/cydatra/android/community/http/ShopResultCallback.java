package com.cydatra.android.community.http;

import com.cydatra.android.community.model.Shop;

class ShopResultCallback implements ResultCallback {

	/**
	 * 外部回调
	 */
	private final ShopCallback callback;

	/**
	 * 电话号码
	 */
	private final String phone;
	final ShopLoader loader;

	ShopResultCallback(final ShopLoader loader, final ShopCallback callback, final String phone) {
		super();
		this.loader = loader;
		this.callback = callback;
		this.phone = phone;
	}

	@Override
	public void onResult(int tag, int code, Object model) {
		if (code == 1) // 加载成功
		{
			Shop record = (Shop) model;
			if (this.callback != null) {
				this.callback.onShopLoaded(this.phone, record);
			}
		}
	}
}
