/*
 * Commits an OrderTimeDialog's wheel selection when its confirm button is tapped. The day index
 * picks both a day label and a date. The hour index picks both an hour label and a time slot, so
 * each day's hour list and its date's time list must line up by position. The four values are
 * written to the owner before the listener is told, and the dialog closes even when the lookup
 * fails.
 */
package com.cydatra.android.community.widget.review;

import android.view.View;

import com.mirevik.android.widget.time.WheelView;

import java.util.Map;

class ConfirmClickListener implements
        View.OnClickListener {
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final String[] days;
    private final Map hoursByDay;
    private final String[] dates;
    private final Map timesByDate;
    private final TimeSelectListener listener;
    final OrderTimeDialog owner;    
    ConfirmClickListener(OrderTimeDialog orderTimeDialog, WheelView dayWheel, WheelView hourWheel,
			String[] days, Map hoursByDay, String[] dates,
			Map timesByDate, TimeSelectListener listener) {
    	this.owner = orderTimeDialog;
		this.dayWheel = dayWheel;
		this.hourWheel = hourWheel;
		this.days = days;
		this.hoursByDay = hoursByDay;
		this.dates = dates;
		this.timesByDate = timesByDate;
		this.listener = listener;
	}

	@Override
    public void onClick(View v) {
        // Any exception, such as an index past the end of a shorter list, skips the remaining
        // fields and the listener without reporting an error.
        try {
            int dayIndex = dayWheel.getCurrentItem();
            int hourIndex = hourWheel.getCurrentItem();
            
            owner.day = days[dayIndex];
            String[] hours =
                    (String[]) hoursByDay
                            .get(owner.day);
            if (null != hours
                    && hours.length > 0) {
                owner.hour = hours[hourIndex];
            } else {
            	owner.hour = "";
            }
            owner.date = dates[dayIndex];
            String[] times =
                    (String[])timesByDate
                            .get(owner.date);
            if (null != times
                    && times.length > 0) {
                owner.timeSlot = times[hourIndex];
            } else {
            	owner.timeSlot = "";
            }
            
            if (null != listener) {
                listener.onTimeSelected(owner.date, owner.day, owner.timeSlot, owner.hour);
            }
        } catch (Exception e) {
        }
        
        owner.dialog.dismiss();
    }
    
}
