/*
 * Handles the reply to sending feedback. Result code 1 shows a mail-sent toast and closes the
 * screen. Any other code leaves the screen open.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class FeedbackSendCallback implements ResultCallback {

	final FeedbackActivity activity;
	
	FeedbackSendCallback(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			CommonUtils.showToast(activity, R.string.message_send_mail_success);
			activity.finish();
		}			
	}

}
