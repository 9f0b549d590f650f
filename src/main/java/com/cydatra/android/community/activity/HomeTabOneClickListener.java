/*
 * Click handler that switches the home activity to tab 1. HomeTabTwoClickListener does the same
 * for tab 2.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class HomeTabOneClickListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeTabOneClickListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.switchTab(1);
	}

}
