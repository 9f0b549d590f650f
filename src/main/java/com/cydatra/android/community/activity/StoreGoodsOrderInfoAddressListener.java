/*
 * Stores a delivery slot chosen in the time picker on the order info screen. The raw date and time
 * go to deliveryDate and deliveryTime, and the two labels go to the hint fields. Both labels are
 * then shown on screen.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.DateUtils;
import com.cydatra.android.community.widget.review.TimeSelectListener;

class StoreGoodsOrderInfoAddressListener implements TimeSelectListener {
    final StoreGoodsOrderInfoActivity activity;

    StoreGoodsOrderInfoAddressListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onTimeSelected(String date, String dateLabel, String time, String timeLabel) {
        this.activity.deliveryDate = date;
        this.activity.deliveryTime = time;
        this.activity.dateHint = dateLabel;
        this.activity.timeHint = timeLabel;
        // Only the displayed date passes through formatDate; dateHint keeps the unformatted label
        // because it was assigned first.
        dateLabel = DateUtils.formatDate(dateLabel);
        this.activity.dateText.setText((new StringBuilder(String.valueOf(dateLabel))).append(" ").toString());
        this.activity.arrivedText.setText(timeLabel);
    }
}
