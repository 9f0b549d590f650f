/*
 * Answers the confirm dialog on the feedback screen. A true result submits the feedback, and a
 * false one closes the screen without sending.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

class FeedbackDialogListener implements ConfirmResultListener {

	final FeedbackActivity activity;
	
	FeedbackDialogListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean result) {
		if (result) {
			activity.submitFeedback();
		} else {
			activity.finish();
		}
	}

}
