/*
 * Dialog action for the go-to-shop button: it cancels the dialog, then opens the shop manager
 * through the ShopCheckCallback that created it, passing the account and shop it captured.
 */
package com.mirevik.android.app;

import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class ShopConfirmListener implements MessageCallback {
	
	final ShopCheckCallback parentCallback;
	private final String phone; 
	private final Shop shop;
	
	ShopConfirmListener(ShopCheckCallback parentCallback, String phone, Shop shop) {
		this.parentCallback = parentCallback;
		this.phone = phone;
		this.shop = shop;
	}
	
	@Override
	public void onAction(MessageDialog dialog) {
		dialog.cancel();
		parentCallback.startShopManager(phone, shop);
	}
}
