/*
 * Handles the reminder request's result, showing a success toast only when resultCode is 1; any
 * other code, the task id and the message are ignored.
 */
package com.cydatra.android.community.widget.review;

import android.app.Activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

 class ReminderCallback implements
        ResultCallback {
    private final Activity activity;
    
    ReminderCallback(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int taskId,
            int resultCode, Object msg) {
        if (resultCode == 1) {
            CommonUtils.showToast(activity, "催单成功");
        }
    }
}
