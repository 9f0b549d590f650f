/*
 * Opens the detail page of the store chosen in the property store dialog, reaching the activity
 * through the animation listener. It passes the fixed values 120 and 14 and the ENTRY_FLAG_WUYE
 * entry flag to StoreUtils.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.store.StoreUtils;
import com.cydatra.android.community.widget.OnStoreSelectedListener;

/**
 * 门店选择后事件
 */
class StoreSelectListener implements OnStoreSelectedListener {
	final PropertyStoreAnimationListener listener;

	StoreSelectListener(PropertyStoreAnimationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onStoreSelected(NStore store) { 
		StoreUtils.openStoreDetail(120, store, 14, Store.ENTRY_FLAG_WUYE, listener.activity);
	}
	
}
