/*
 * Calls the cooperation phone number read from a string resource. If the device supports phone
 * calls, dialPhone is used. Otherwise showDialDialog gets the same number.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

/**
 * 合作电话点击处理
 * 
 */
class SettingsPhoneListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsPhoneListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isPhoneSupported()) {
            CommonUtils.dialPhone(activity.getString(R.string.layout_cooperator_phone), activity);
        } else {
            CommonUtils.showDialDialog(activity.getString(R.string.layout_cooperator_phone), activity);
        }
    }
}
