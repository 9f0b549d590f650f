/*
 * Shows a two-wheel picker for a delivery day and hour and remembers the last chosen values. The
 * fields hold the dialog and the selection. ConfirmClickListener writes the selection back here
 * and CancelClickListener closes the dialog, both through package access. Opening the picker again
 * preselects the stored day and hour, so repeated use starts from the previous choice.
 */
package com.cydatra.android.community.widget.review;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cydatra.android.community.widget.DialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.widget.time.ArrayWheelAdapter;
import com.mirevik.android.widget.time.OnWheelChangedListener;
import com.mirevik.android.widget.time.WheelView;

import java.util.Map;

public class OrderTimeDialog {
    
    Dialog dialog;
    
    String date;
    
    String timeSlot;
    
    String day;
    
    String hour;
    
    public OrderTimeDialog() {
        super();
    }
    
    public OrderTimeDialog(Dialog dialog, String date,
            String timeSlot, String day, String hour) {
        super();
        this.dialog = dialog;
        this.date = date;
        this.timeSlot = timeSlot;
        this.day = day;
        this.hour = hour;
    }
    
    public void showTimePicker(
            String[] days, String[] dates,
            Map<String, String[]> hoursByDay,
            Map<String, String[]> timesByDate,
            Activity activity,
            TimeSelectListener listener) {
        // Any exception while building the picker is logged, and setup stops at that point.
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = inflater.inflate(R.layout.layout_order_time, null);
            // The current dialog is passed to DialogHelper.showDialog and replaced by the one it
            // returns, which the button listeners later dismiss.
            dialog = DialogHelper.showDialog(activity, layout, dialog);
            
            final WheelView wvDay =
                    (WheelView) layout.findViewById(R.id.day);
            
            wvDay.setAdapter(new ArrayWheelAdapter<String>(days));
            int selectDayIndex = 0;
            // Preselects the first day whose label starts with the stored day. A null stored day
            // throws at the first comparison, and the caught exception leaves index 0.
            try {
                for (int i = 0; i < days.length; i++) {
                    if (days[i].startsWith(day)) {
                        selectDayIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            
            wvDay.setCurrentItem(selectDayIndex);
            
            // The hour wheel opens with the list mapped to the selected day's label.
            String[] hours = hoursByDay.get(days[selectDayIndex]);
            final WheelView wvHour = (WheelView) layout.findViewById(R.id.hour);
            wvHour.setAdapter(new ArrayWheelAdapter<String>(hours));
            
            int selectHourIndex = 0;
            // The stored hour must match an entry exactly; otherwise the first hour stays
            // selected.
            try {
                for (int i = 0; i < hours.length; i++) {
                    if (hours[i].equals(hour)) {
                        selectHourIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            wvHour.setCurrentItem(selectHourIndex);
            
            OnWheelChangedListener listener2 =
                    new DayChangeListener(
                            days, hoursByDay, wvHour);
            
            // The day listener is attached only after both wheels have been positioned.
            wvDay.addChangingListener(listener2);
            
            Button btnSure = (Button) layout.findViewById(R.id.btn_datetime_sure);
            Button btnCancel = (Button) layout.findViewById(R.id.btn_datetime_cancel);
            
            btnSure.setOnClickListener(new ConfirmClickListener(this,
                    wvDay, wvHour, days, hoursByDay,
                    dates, timesByDate, listener));
            btnCancel.setOnClickListener(new CancelClickListener(this));
            
            dialog.setTitle(activity.getString(R.string.shop_register_open_time_select));
        } catch (Exception e) {
            LogUtil.error("展现送达时间异常：" + e.getMessage(), e);
        }
    }
}
