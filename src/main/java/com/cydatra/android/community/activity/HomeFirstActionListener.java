/*
 * Click handler that calls the home activity's openMyFile. HomeSecondActionListener does exactly
 * the same.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class HomeFirstActionListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
	
	HomeFirstActionListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openMyFile();
	}

}
