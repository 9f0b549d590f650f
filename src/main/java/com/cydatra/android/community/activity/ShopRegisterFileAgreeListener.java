/*
 * Flips an agreement checkbox on the shop register screen. The image view's tag holds either the
 * agree or the disagree text, and each click swaps the tag and the check icon together.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class ShopRegisterFileAgreeListener implements View.OnClickListener {
	final ShopRegisterFileActivity activity;
	 ShopRegisterFileAgreeListener(ShopRegisterFileActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		
        // The texts fall back to string resources when blank, so agreeText is set before the
        // equals call below.
        if(CommonUtils.isBlank(activity.agreeText))
        	activity.agreeText = activity.getString(R.string.shop_register_agree);
        
        if(CommonUtils.isBlank(activity.disagreeText))
        	activity.disagreeText = activity.getString(R.string.shop_register_disagree);
			// Any tag other than agreeText, including no tag on the first click, counts as
			// unchecked, so that click checks the box.
			if(activity.agreeText.equals(activity.agreeIv.getTag())) {
				activity.agreeIv.setTag(activity.disagreeText);
				activity.agreeIv.setImageResource(0);
			} else {
				activity.agreeIv.setTag(activity.agreeText);
				activity.agreeIv.setImageResource(R.drawable.icon_check_gou);
			}
		
	
	}	
}
