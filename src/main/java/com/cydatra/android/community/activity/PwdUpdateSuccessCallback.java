/*
 * Completes a password change. On result code 1 it shows a success message, clears the saved token
 * to an empty string, sets the page size to 0, saves the user state and closes the screen. Other
 * result codes leave everything as it is.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class PwdUpdateSuccessCallback implements ResultCallback {
    final UserPwdUpdateByPhoneActivity activity;

    PwdUpdateSuccessCallback(UserPwdUpdateByPhoneActivity userPwdUpdateByPhoneActivity) {
        super();
        this.activity = userPwdUpdateByPhoneActivity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        if (resultCode == 1) {
            CommonUtils.showMessage(activity, R.string.tv_text_update_success);
            activity.getUserState().setToken("");
            activity.getUserState().setPageSize(0);
            activity.getUserState().save(activity);
            activity.finish();
        }
    }
}
