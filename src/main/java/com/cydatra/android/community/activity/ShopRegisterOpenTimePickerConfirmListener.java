/*
 * Writes the wheel selection as a zero-padded HH:mm time. The enabled flag set by the start and
 * end tab listeners chooses whether it becomes openTime or closeTime.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.mirevik.android.widget.time.WheelView;

class ShopRegisterOpenTimePickerConfirmListener implements View.OnClickListener{
	final ShopRegisterOpenTimeActivity activity;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	 ShopRegisterOpenTimePickerConfirmListener(ShopRegisterOpenTimeActivity activity, WheelView hourWheel, WheelView minuteWheel){
		this.activity=activity;
		this.hourWheel=hourWheel;
		this.minuteWheel=minuteWheel;
	}
	public void onClick(View v) {
		// changed is set on every confirm, even when the picked time matches the old one.
		activity.changed = true;

		int hour = hourWheel.getCurrentItem();
		int minute = minuteWheel.getCurrentItem();
		// For example, hour 9 and minute 5 become "09" and "05", giving "09:05". Hour 14 stays
		// "14".
		String h1 = hour < 10 ? "0" + hour : hour + "";
		String m1 = minute < 10 ? "0" + minute : minute + "";
		if (activity.enabled) {
			activity.openTime = h1 + ":" + m1;
			activity.startTimeTv.setText(activity.openTime);
		} else {
			activity.closeTime = h1 + ":" + m1;
			activity.endTimeTv.setText(activity.closeTime);
		}
		activity.timeDialog.dismiss();
	}

}
