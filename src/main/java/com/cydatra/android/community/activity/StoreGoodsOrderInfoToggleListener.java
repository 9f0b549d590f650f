/*
 * Maps the on-site service switch to a flag stored as the switch layout's tag, then passes that
 * tag as a string to access$300. A checked switch stores ON_SITE_SERVICE_FLAG_N and an unchecked
 * one stores ON_SITE_SERVICE_FLAG_Y.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Store;
import com.mirevik.android.widget.OnCheckedChangeListener;

class StoreGoodsOrderInfoToggleListener implements OnCheckedChangeListener {
    final StoreGoodsOrderInfoActivity activity;

    StoreGoodsOrderInfoToggleListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(boolean checked) {
        if (checked) {
            this.activity.onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_N);
        } else {
            this.activity.onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_Y);
        }

        // The tag was set just above, so the string passed is the text form of the flag that was
        // just chosen.
        StoreGoodsOrderInfoActivity.access$300(this.activity, "" + this.activity.onSiteSwitchLayout.getTag());
    }
}
