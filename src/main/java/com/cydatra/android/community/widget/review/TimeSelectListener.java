/*
 * Receives the confirmed date, day label, time slot and hour label.
 */
package com.cydatra.android.community.widget.review;

public interface TimeSelectListener {
    
    public void onTimeSelected(String date, String day,
            String timeSlot, String hour);
    
}
