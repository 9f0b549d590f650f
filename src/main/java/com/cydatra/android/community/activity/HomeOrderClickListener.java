/*
 * Order entry on the home screen. A user state other than 1 opens the login screen with login
 * model 4, while state 1 starts the order list directly. No fast-click guard applies here.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class HomeOrderClickListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeOrderClickListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.getUserState().getState() != 1) {
			Intent intent = new Intent(activity, UserLoginNewActivity.class);
			intent.putExtra("loginModel", 4);
			activity.startActivityForGroup("USER_LOGIN", intent);
		} else {
			activity.startActivity(new Intent(activity, OrderListActivity.class));
		}	
	}

}
