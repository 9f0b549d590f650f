package com.cydatra.android.community.activity;

import android.view.View;

/**
 * Forwards every click straight to the activity's handleBack().
 */
class ShopRegisterManagerActionListener implements View.OnClickListener {
ShopRegisterManagerActivity activity;
ShopRegisterManagerActionListener(ShopRegisterManagerActivity activity){
		this.activity = activity;
}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}

}
