/*
 * Opens the coupon list for a logged-in user; otherwise sends the user to the login screen through
 * the activity's USER_LOGIN group launcher.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.manager.UserConfig;

class CouponClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    CouponClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onClick(View v) {
		UserConfig userConfig= activity.getUserConfig();
		
		// A pageSize of 1 marks a logged-in user; LogoutCallback resets it to 0.
		if(userConfig.getPageSize()!=1){//未登录，转到登录页
			
			Intent intent= new Intent(activity,UserLoginNewActivity.class);
    		intent.putExtra("loginModel", 4);
            activity.startActivityForGroup("USER_LOGIN", intent);
			return;
		}
		//优惠券
		Intent inoauth=new Intent(activity,CouponListActivity.class);
		activity.startActivity(inoauth);
	}
    
}
