/*
 * Click handler that switches the home activity to tab 2. It is paired with
 * HomeTabOneClickListener for tab 1.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class HomeTabTwoClickListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeTabTwoClickListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.switchTab(2);
	}

}
