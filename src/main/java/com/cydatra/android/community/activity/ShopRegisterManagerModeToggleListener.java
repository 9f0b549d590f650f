package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Store;
import com.mirevik.android.widget.OnCheckedChangeListener;

class ShopRegisterManagerModeToggleListener implements OnCheckedChangeListener {
ShopRegisterManagerActivity activity;
ShopRegisterManagerModeToggleListener(ShopRegisterManagerActivity activity){
	this.activity = activity;
	
}

	@Override
	public void onCheckedChanged(boolean checked) {
		// The layout tag holds the flag before the toggle. Checked sets N, so toggleOnSite turns
		// on-site service on; unchecked sets the original flag for a shop with its own flag, or Y
		// otherwise, so toggleOnSite turns it off.
		if (checked) {
			activity.onSiteSwitchLayout.setTag(Integer.valueOf(Store.ON_SITE_SERVICE_FLAG_N));
		} else {
			if (activity.hasCustomOnSiteFlag) {
				activity.onSiteSwitchLayout.setTag(Integer.valueOf(activity.originalOnSiteFlag));
			} else {
				activity.onSiteSwitchLayout.setTag(Integer.valueOf(Store.ON_SITE_SERVICE_FLAG_Y));
			}
		}			

		// The tag is read back as text and parsed to an int.
		activity.toggleOnSite(Integer.parseInt("" +activity.onSiteSwitchLayout.getTag()));
	}
	
}
