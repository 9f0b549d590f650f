/*
 * Opens the basic file screen with the current shop under request code 21, so the shop's return is
 * told apart from the manager's other launched screens.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.widget.ItemLayoutCallback;

class ShopRegisterManagerBasicFileListener implements  ItemLayoutCallback{
ShopRegisterManagerActivity activity;
ShopRegisterManagerBasicFileListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}
	@Override
	public void onItemAction() {
		Intent intent = new Intent(activity, ShopBasicFileActivity.class);
		intent.putExtra("shop", activity.shop);
		activity.startActivityForResult(intent, 21);
	
		
	}	
}
