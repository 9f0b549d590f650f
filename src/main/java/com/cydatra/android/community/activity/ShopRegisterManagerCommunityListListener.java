/*
 * Opens the community list screen with the shop, the current service radius and the
 * comma-separated radius options string filled in by ShopRegisterManagerRadiusCallback. The result
 * comes back under request code 20.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ShopRegisterManagerCommunityListListener implements View.OnClickListener{
final ShopRegisterManagerActivity activity;
ShopRegisterManagerCommunityListListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopRegisterCommunityListActivity.class);
		intent.putExtra("shop", activity.shop);
		intent.putExtra("serviceRadius", activity.radius);
		intent.putExtra("radiusStr", activity.radiusOptions);
		activity.startActivityForResult(intent, 20);
	}

}
