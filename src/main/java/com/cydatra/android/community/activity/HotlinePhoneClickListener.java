/*
 * Calls the hotline number from layout_hotline_phone, dialing directly when
 * CommonUtils.isDialable() allows it and otherwise going through CommonUtils.requestDial.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 热线电话点击事件监听
 */
class HotlinePhoneClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    HotlinePhoneClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }
    
	
	public void onClick(View v) {

		// Both branches receive the same number and the activity as context.
		if(CommonUtils.isDialable()){// 是否支持拨号
			CommonUtils.dialPhone(activity.getString(R.string.layout_hotline_phone),activity);
		}else{
			CommonUtils.requestDial(activity.getString(R.string.layout_hotline_phone), activity);
		}
	}
    
}
