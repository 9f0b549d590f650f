/*
 * Click handler that calls the home activity's openMyFile, just as HomeFirstActionListener does.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class HomeSecondActionListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeSecondActionListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openMyFile();
	}

}
