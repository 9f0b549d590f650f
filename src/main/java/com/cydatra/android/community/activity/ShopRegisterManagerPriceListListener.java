package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ShopRegisterManagerPriceListListener implements View.OnClickListener{
ShopRegisterManagerActivity activity;
ShopRegisterManagerPriceListListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}
	@Override
	public void onClick(View v) {
		// Started without requesting a result, so nothing comes back through onActivityResult. The
		// title reuses priceTv's text.
		Intent intent = new Intent(activity, ShopPriceListNewActivity.class);
		intent.putExtra("title", (CharSequence) activity.priceTv.getText());
		intent.putExtra("shop", activity.shop);
		activity.startActivity(intent);
	}

}
