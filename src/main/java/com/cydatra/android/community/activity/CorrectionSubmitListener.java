/*
 * Submit handler for store corrections. At least one of the four correction check boxes must be
 * ticked. It then sends the device id, email, store code and the activity's correction-type text
 * as an HTTP request in a background task, and the reply goes to the activity's callback.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;

class CorrectionSubmitListener implements View.OnClickListener {

	final CorrectionActivity activity;
	
	CorrectionSubmitListener(CorrectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        boolean correctionFlag = activity.phoneErrorCheckBox.isChecked() || activity.storeCloseCheckBox.isChecked()
                || activity.serviceCheckBox.isChecked() || activity.storeNameCheckBox.isChecked();
        // With no box ticked, only a hint toast is shown and nothing is sent.
        if (!correctionFlag) {
			CommonUtils.showToast(activity, R.string.message_not_correction);
		} else  {
			String text = activity.getCorrectionTypes();
			HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("deviceId", activity.getUserState().getDeviceId());
            params.put("email", activity.getUserState().getEmail());
			params.put("storeCode", activity.store.getId().getStoreCode());
			params.put("correctionJson", text);
			HttpRequest request = new HttpRequest("http://if.community.example/sc.json", params);
			// The result goes to activity.callback rather than being handled here, so success
			// handling lives in that callback.
			HttpTask  task = new HttpTask(activity, R.string.message_correction_loading, 0, 
					R.string.message_correction_fail, activity.callback);
			task.execute(request);
		}
	}

}
