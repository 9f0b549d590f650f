package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Store;
import com.mirevik.android.widget.CheckedChangeListener;

class ShopRegisterManagerModeToggleListener implements CheckedChangeListener {
ShopRegisterManagerActivity activity;
ShopRegisterManagerModeToggleListener(ShopRegisterManagerActivity activity){
	this.activity = activity;
	
}

	@Override
	public void onCheckedChanged(boolean checked) {
		// The icon tag drives the flag. Checked forces N. Unchecked restores the original flag
		// when editing, or Y for new stores.
		if (checked) {
			activity.onSiteIcon.setTag(Integer.valueOf(Store.ON_SITE_SERVICE_FLAG_N));
		} else {
			if (activity.isEdit) {
				activity.onSiteIcon.setTag(Integer.valueOf(activity.originalOnSiteFlag));
			} else {
				activity.onSiteIcon.setTag(Integer.valueOf(Store.ON_SITE_SERVICE_FLAG_Y));
			}
		}			

		// The tag is read back as text and parsed to an int.
		activity.applyOnSiteFlag(Integer.parseInt("" +activity.onSiteIcon.getTag()));
	}
	
}
