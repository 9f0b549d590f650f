/*
 * Login entry on the home screen. Fast repeat clicks are ignored. A user state of 1 calls
 * requireLogin, and any other state starts the login screen with login model 1 within the
 * USER_LOGIN group.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class HomeLoginClickListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeLoginClickListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			if (activity.getUserState().getState() == 1) {
				activity.requireLogin(activity);
			} else {
				Intent intent = new Intent(activity, UserLoginNewActivity.class);
				intent.putExtra("loginModel", 1);
				activity.startActivityForGroup("USER_LOGIN", intent);
			}
		}	
	}

}
