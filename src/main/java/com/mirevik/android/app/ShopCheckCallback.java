/*
 * Chooses where requireLogin leads once the shop for an account has loaded. With no shop it opens
 * ShopRegisterFileActivity in the SHOP group. With a shop it opens the shop manager, except when
 * the requesting activity is StoreListNewActivity; then a dialog first offers that path through
 * ShopConfirmListener.
 */
package com.mirevik.android.app;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.activity.ShopRegisterFileActivity;
import com.cydatra.android.community.activity.ShopRegisterManagerActivity;
import com.cydatra.android.community.activity.StoreListNewActivity;
import com.cydatra.android.community.http.ShopCallback;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;

class ShopCheckCallback implements ShopCallback {
	
	final BaseActivity baseActivity;
	private final Activity activity;
	
	ShopCheckCallback(BaseActivity activity, Activity activity2) {
		this.baseActivity = activity;
		this.activity = activity2;
	}
	
	/**
	 * Uses BaseActivity.startActivity, so the manager screen joins the base activity's own group.
	 */
	final void startShopManager(String account, Shop _shop) {
		Intent intent = new Intent(baseActivity, ShopRegisterManagerActivity.class);
		intent.putExtra("userPhone", account);
		intent.putExtra("shop", _shop);
		baseActivity.startActivity(intent);
	}

	@Override
	public void onShopLoaded(String account, Shop _shop) {
		if (_shop == null) {
			Intent intent = new Intent(baseActivity, ShopRegisterFileActivity.class);
			intent.putExtra("account", account);
			baseActivity.startActivityForGroup("SHOP", intent);
		} else {
			if (activity instanceof StoreListNewActivity) {
				// 显示对话框
				MessageDialog dialog = new MessageDialog(baseActivity);
				dialog.setTitle(R.string.tv_text_soft_tips);
				dialog.setMessageText("你已经开过店了");
				// The confirm button gets no callback; only the go-to-shop button, set as the
				// cancel button, leads on to the manager.
				dialog.setOkButton(R.string.btn_text_confirm, null);
				dialog.setCancelButton(R.string.btn_text_go_to_shop, new ShopConfirmListener(this, account, _shop));
				dialog.show();
			} else {
				startShopManager(account, _shop);
			}
		}
	}
}
