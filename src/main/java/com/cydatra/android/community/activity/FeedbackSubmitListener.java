/*
 * Click handler that only calls the feedback activity's confirmExit. It does not send anything
 * itself.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class FeedbackSubmitListener implements android.view.View.OnClickListener {

	final FeedbackActivity activity;
	
	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}

}
