/*
 * Opens the user's file screen by calling HomeFragmentNewActivity.openMyFile() on each tap.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    RefreshClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }
    public void onClick(View v) {
		activity.openMyFile();
	}
    
}
