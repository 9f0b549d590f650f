package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.StoreUtils;

class StoreDetailActionListener implements View.OnClickListener{
final StoreDetailActivity activity;
StoreDetailActionListener(StoreDetailActivity activity){
	this.activity=activity;
}

	@Override
	public void onClick(View v) {
		// Passes the loaded store and storeCode on. The constants 120 and 11 go to handleStoreClick
		// unchanged.
		StoreUtils.handleStoreClick(120, activity.store, 11, activity.storeCode,
				activity);
	}

}
