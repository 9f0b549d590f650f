/*
 * Opens SettingsActivity from HomeFragmentNewActivity on each tap, with no login check or
 * fast-click guard.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    SettingsClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onClick(View v) {
		//点击设置图标
		Intent inoauth=new Intent(activity,SettingsActivity.class);
		activity.startActivity(inoauth);
	}
    
}
