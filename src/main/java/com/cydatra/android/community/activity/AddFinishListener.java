/*
 * Closes the add screen when a request callback reports result code 1. Any other code leaves the
 * screen open.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class AddFinishListener implements ResultCallback {
	final CommunityAddActivity activity;

	AddFinishListener(CommunityAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		if(1 == resultCode){
			activity.finish();
		}

	}
}
