/*
 * Receives the delivery time lookup for the order info screen. On status 1 it copies two date
 * arrays and two per-date maps from the result map into the activity, then shows the picker. Any
 * other status only logs an error and leaves the fields as they were.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.mirevik.android.util.LogUtil;

import java.util.Map;

class DeliveryTimeResultListener implements ResultCallback {
    final StoreGoodsOrderInfoActivity activity;

    DeliveryTimeResultListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestCode, int status, Object data) {
        if (status == 1) {
            // A key missing from the result map sets its field to null; the casts throw
            // ClassCastException if a value has another type.
            Map result = (Map) data;
            this.activity.deliveryDates = (String[]) ((String[]) result.get("disDays"));
            this.activity.deliveryTimes = (String[]) ((String[]) result.get("realDays"));
            this.activity.timesByDate = (Map) result.get("disTimes");
            this.activity.slotsByDate = (Map) result.get("realTimes");
            this.activity.showDeliveryTimePicker();
        } else {
            LogUtil.error("获取送达时间出错了。。。");
        }

    }
}
