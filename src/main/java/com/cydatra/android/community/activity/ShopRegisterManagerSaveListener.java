package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;

class ShopRegisterManagerSaveListener implements View.OnClickListener {
ShopRegisterManagerActivity activity;
ShopRegisterManagerSaveListener(ShopRegisterManagerActivity activity){
	this.activity=activity;
}

	@Override
	public void onClick(View v) {
		// A shop that had its own on-site flag and is now set to ON_SITE_SERVICE_FLAG_N asks for
		// confirmation first. Other shops and flags save directly.
		if (activity.hasCustomOnSiteFlag && activity.onSiteFlag == Store.ON_SITE_SERVICE_FLAG_N) {
			ConfirmDialogHelper confirm = new ConfirmDialogHelper();
			confirm.showConfirmDialog(activity, R.string.tv_text_soft_tips, R.string.tv_text_is_xqs_store_changed,
			R.string.btn_text_confirm, R.string.btn_text_cancel, new ShopRegisterManagerSaveConfirmListener(this));
		} else {
			activity.saveShop();
		}
	}
	
}
