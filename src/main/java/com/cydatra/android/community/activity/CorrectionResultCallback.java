/*
 * Handles the reply to a correction submission. Result code 1 shows a success toast and closes the
 * screen. Any other code does nothing here, so the activity stays open.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class CorrectionResultCallback implements ResultCallback {

	final CorrectionActivity activity;
	
	CorrectionResultCallback(CorrectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			CommonUtils.showToast(activity, R.string.message_correction_success);
			activity.finish();
		}	
	}

}
