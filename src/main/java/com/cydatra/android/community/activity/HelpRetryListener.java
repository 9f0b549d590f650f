/*
 * Retry click handler that tells the help activity to move on by calling goNext.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class HelpRetryListener implements View.OnClickListener {

	final HelpNewActivity activity;
	
	HelpRetryListener(HelpNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.goNext();
	}

}
