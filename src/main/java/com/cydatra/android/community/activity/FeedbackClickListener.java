/*
 * Click handler that submits the feedback form by calling the feedback activity's submitFeedback.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	
	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.submitFeedback();
	}

}
