/*
 * After a request reports result code 1, asks the video screen to reload its praises; other codes
 * are ignored.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class VideoRefreshListener  implements ResultCallback {
	final CommonVideoActivity activity;

	VideoRefreshListener(CommonVideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Object data) {

		if(1 == resultCode){
			activity.loadPraises();
		}

	}
}
