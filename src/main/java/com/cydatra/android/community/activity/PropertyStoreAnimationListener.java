/*
 * When a type-selection animation ends, shows a dialog listing the stores of that type, taken from
 * the store map that PropertyDataCallback stored. Picking a store goes to StoreSelectListener.
 */
package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.widget.StoreListDialog;

import java.util.List;

/**
 * 类型选择动画结束后显示门店列表
 */
class PropertyStoreAnimationListener implements Animation.AnimationListener {
	final PropertyActivity activity;

	private Integer typeKey;

	public PropertyStoreAnimationListener(PropertyActivity activity, Integer typeKey) {
		this.activity = activity;
		this.typeKey = typeKey;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Needs storeMap to be filled first; a key with no entry gives a null list to setStores.
		List storeInfo = (List) activity.storeMap.get(typeKey); 
		
		StoreListDialog dialog2 = new StoreListDialog();
		dialog2.setActivity(activity);
		dialog2.setStores(storeInfo);
		
		View v2 = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_view_property_store, null);
		// The old dialog reference is cleared before being passed to showStoreDialog, whose return
		// value becomes the new dialog.
		activity.dialog = null;
		
		activity.dialog = dialog2.showStoreDialog(activity, v2, activity.dialog, 
				new StoreSelectListener(this));
		activity.dialog.setCanceledOnTouchOutside(false);
		activity.dialog.show();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
