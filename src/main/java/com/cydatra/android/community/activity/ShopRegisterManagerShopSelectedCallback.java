/*
 * Receives a selected shop and applies it to the manager activity.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Shop;

class ShopRegisterManagerShopSelectedCallback implements ResultCallback {
ShopRegisterManagerActivity activity;
ShopRegisterManagerShopSelectedCallback(ShopRegisterManagerActivity activity){
this.activity = activity;
}
	@Override
	public void onResult(int event, int code, Object value) {
		// Event and code are not checked. The value is cast to Shop, and applyShop runs before
		// loadExisting.
		Shop shop = (Shop) value;
		activity.applyShop(shop);
		activity.loadExisting();
	}

}
