/*
 * Contacts the hotline whose number is stored as a string resource. When CommonUtils.canMakeCall
 * allows it, the number goes to callPhone. Otherwise it is handed to CommonUtils.openDialer.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class HotlineClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    HotlineClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.canMakeCall()) {
            CommonUtils.callPhone(this.activity.getString(R.string.layout_hotline_phone), this.activity);
        } else {
            CommonUtils.openDialer(this.activity.getString(R.string.layout_hotline_phone), this.activity);
        }
    }
}
