/*
 * Opens the user's address list when the bound view is tapped, ignoring taps that
 * CommonUtils.isFastClick() reports as too quick.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class AddressClickListener implements View.OnClickListener{

	final MyFileActivity activity;
	
	AddressClickListener(MyFileActivity activity){
		this.activity= activity;
	}
	
	public void onClick(View v) {
    	//地址列表
        if(CommonUtils.isFastClick()){
        	return;
        }
        
		// Started from MyFileActivity's context, so the list opens on top of that screen.
		Intent intent= new Intent(activity,UserAddressListActivity.class);
		activity.startActivity(intent);
	}
	
}
