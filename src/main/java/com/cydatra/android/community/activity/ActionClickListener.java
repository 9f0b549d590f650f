/*
 * Opens the share-channel dialog when the banner page's share button is tapped, reaching the
 * activity through the web view client.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 当点击分享后，弹出Dialog显示分享渠道。
 */
class ActionClickListener implements View.OnClickListener {
	final BannerWebViewClient client;
	
	ActionClickListener(BannerWebViewClient client) {
		this.client = client;
	}
	
	@Override
	public void onClick(View view) {
		// The returned dialog is kept in the activity's progressDialog field.
		client.activity.progressDialog = CommonUtils.showShareDialog(client.activity, false, false, true, false);
	}
}
