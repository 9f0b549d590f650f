/*
 * Returns the submitted comment text as "content" with RESULT_OK, but only when the request
 * succeeds with a non-null value. Any other outcome leaves the screen open.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.http.ResultCallback;

class StoreCommentAddResultListener implements ResultCallback {
	final StoreCommentAddActivity activity;
	StoreCommentAddResultListener(StoreCommentAddActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(int event, int code, Object value) {
		if (code == 1 && null != value) {
			Intent intent = new Intent();
		
			intent.putExtra("content", activity.comment);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
