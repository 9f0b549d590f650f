/*
 * Adds one clickable row per payment type code to payLayout. Four known codes get fixed Chinese
 * captions, and any other code keeps the layout's default text. Each row carries its code as its
 * tag and reports clicks to the activity.
 */
package com.cydatra.android.community.widget.review;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

public class PayMethodRenderer {

    /**
     * Position decides the decoration. For example, with {"ALIPAY", "WECHAT"}, row 0 shows the
     * header and icon, and row 1 hides the header and gets the last-row background. A single code
     * gets both treatments, and an empty array adds nothing.
     */
    public static void addPayMethods(LinearLayout payLayout, String[] types, Activity activity) {
        int i = 0;
        for (String type : types) {
            View paymentLayout = LayoutInflater.from(activity).inflate(R.layout.item_pay_other, null);
            TextView payNameTv = (TextView) paymentLayout.findViewById(R.id.payMethodName_tv);
            TextView headTv = (TextView) paymentLayout.findViewById(R.id.head_tv);
            ImageView payIv = (ImageView) paymentLayout.findViewById(R.id.pay_iv);
            if ("ALIPAY".equals(type)) {
                payNameTv.setText("支付宝支付");
            } else if ("OFFLINE".equals(type)) {
                payNameTv.setText("货到付款");
            } else if ("WECHAT".equals(type)) {
                payNameTv.setText("微信支付");
            } else if ("ONLINE".equals(type)) {
                payNameTv.setText("在线支付");
            }
            if (i == types.length - 1) {
                paymentLayout.setBackgroundResource(R.drawable.item_layout_last_selector);
            }
            if (i == 0) {
                headTv.setVisibility(View.VISIBLE);
                payIv.setVisibility(View.VISIBLE);
            } else {
                // The icon is left untouched here, so later rows keep whatever visibility the
                // layout declares for it.
                headTv.setVisibility(View.INVISIBLE);
            }
            i++;
            payLayout.addView(paymentLayout);
            paymentLayout.setOnClickListener((View.OnClickListener) activity);
            // The tag is the raw type code, not the caption, so a click handler can tell the rows
            // apart.
            paymentLayout.setTag(type);
        }
    }

}
