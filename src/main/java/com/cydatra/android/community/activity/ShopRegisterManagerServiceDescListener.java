/*
 * Opens the service description editor with the current text under request code 19. Both of its
 * exit paths return edited text under the same "serviceDesc" key.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ShopRegisterManagerServiceDescListener implements View.OnClickListener {
ShopRegisterManagerActivity activity;
ShopRegisterManagerServiceDescListener(ShopRegisterManagerActivity activity) {
	this.activity = activity;
}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopRegisterServiceDescActivity.class);
		intent.putExtra("serviceDesc", activity.serviceDesc);
		activity.startActivityForResult(intent, 19);
	}

}
