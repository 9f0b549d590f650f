package com.cydatra.android.community.http;

import com.cydatra.android.community.model.Shop;

/**
 * 商铺回调
 * 
 */
public interface ShopCallback {

	/**
	 * 商铺装载完毕
	 * 
	 * @param phone
	 *            电话号码
	 * @param shop
	 *            商铺信息
	 */
	void onShopLoaded(String phone, Shop shop);
}
