/*
 * Receives the WeChat payment broadcast and reports its error code to PayActivity with an empty
 * status string.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 微信支付返回处理
 */
class WechatPayReceiver extends BroadcastReceiver {

	final PayActivity activity;
		
	WechatPayReceiver(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
        // 处理返回结果
        if (intent.getAction().equals("com.cydatra.android.community.pay.WechatPay")) {
            // With no WECHAT_PAY_CODE extra the code defaults to 1; for example, an extra of 0
            // leads to notifyPayResult(orderCode, "", "0").
            int errorCode = intent.getIntExtra("WECHAT_PAY_CODE", 1);
            
            CommonUtils.showToast(activity, "errorCode = " + errorCode);
            
            String status = "";
            activity.notifyPayResult(activity.orderCode, status, "" + errorCode);
        }
        
    }

}
