/*
 * Shows the options dialog for the loaded store, or a toast if the store has not loaded yet.
 */
package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.store.TopStoreDialog;
import com.cydatra.android.communitykg.R;

class StoreDetailOptionsListener implements View.OnClickListener{
final StoreDetailActivity activity;
StoreDetailOptionsListener(StoreDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onClick(View v) {
		// store stays null until StoreDetailLoadListener receives a store.
		if (null == activity.store) {
			CommonUtils.showToastText(activity, "未能获取商家信息");
		} else {
			TopStoreDialog topDialog = new TopStoreDialog();
			topDialog.setActivity(activity);
			topDialog.setStore(activity.store);
			View opt = LayoutInflater.from(activity).inflate(R.layout.item_store_detail_opt, null);
			// The previous dialog is passed in, and the returned one is stored on the activity for
			// the next click.
			activity.dialog = topDialog.showTopDialog(activity, opt, activity.dialog);
			activity.dialog.show();
		}
	}

}
