/*
 * Handles the order submission result on the order info screen. Status 1 with a non-blank order
 * code shows success, calls refreshService, posts a UserInfoSyncTask on the EventBus and opens the
 * next page. Status 10 passes the parsed server message to access$1700. Status 2 clears the chosen
 * delivery date and time so the user must pick again. Any other status does nothing.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.http.UserInfoSyncTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.event.EventBus;

class OrderSubmitResultListener implements ResultCallback {
    final StoreGoodsOrderInfoActivity activity;

    OrderSubmitResultListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestCode, int status, Object data) {
        if (status == 1) {
            String orderCode = String.valueOf(data);
            // A blank order code is treated as a failed submission even though the status was 1.
            if (CommonUtils.isBlank(orderCode)) {
                CommonUtils.showLongToast(this.activity, "提交订单失败，请重新尝试吧。");
            } else {
                CommonUtils.showToast(this.activity, R.string.order_is_uploading_success);
                this.activity.refreshService();
                UserInfoSyncTask syncTask = new UserInfoSyncTask(this.activity);
                EventBus.getInstance().post(syncTask);
                Intent intent;
                // "OFFLINE" goes to the success page with the order code and coupon value; any
                // other pay method goes to PayActivity, which also receives the pay method.
                if ("OFFLINE".equals(this.activity.payMethod)) {
                    intent = new Intent(this.activity, OrderCreateSuccessActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("COUPON_VALUE", this.activity.couponValue);
                    this.activity.startActivity(intent);
                } else {
                    intent = new Intent(this.activity, PayActivity.class);
                    intent.putExtra("COUPON_VALUE", this.activity.couponValue);
                    intent.putExtra("PAY_METHOD", this.activity.payMethod);
                    intent.putExtra("orderCode", orderCode);
                    this.activity.startActivity(intent);
                }
            }
        } else if (10 == status) {
            data = String.valueOf(data);
            StoreGoodsOrderInfoActivity.access$1700(this.activity, CommonUtils.parseMessage((String) data));
        } else if (2 == status) {
            // Clears the same four fields and two labels that StoreGoodsOrderInfoAddressListener
            // fills when a time is picked.
            this.activity.deliveryDate = "";
            this.activity.deliveryTime = "";
            this.activity.dateHint = "";
            this.activity.timeHint = "";
            this.activity.dateText.setText("");
            this.activity.arrivedText.setText("");
            CommonUtils.showToast(this.activity, "抱歉，由于下单操作时间过长，原定送达时间无法保证，请重新选择送达时间");
        }

    }
}
