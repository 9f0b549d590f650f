/*
 * Keeps the hour wheel in step with the day wheel. When the day moves, the hour list for the new
 * day is looked up by its label and installed, with the hour position reset to the first entry. A
 * confirm after the switch therefore indexes the new list.
 */
package com.cydatra.android.community.widget.review;

import com.mirevik.android.widget.time.ArrayWheelAdapter;
import com.mirevik.android.widget.time.OnWheelChangedListener;
import com.mirevik.android.widget.time.WheelView;

import java.util.Map;

class DayChangeListener implements OnWheelChangedListener {
    private final String[] days;
    private final Map hoursByDay;
    private final WheelView hourWheel;
    
    DayChangeListener(String[] days, Map hoursByDay,
            WheelView hourWheel) {
        this.days = days;
        this.hoursByDay = hoursByDay;
        this.hourWheel = hourWheel;
    }
    
    @Override
    public void onChanged(WheelView wheel,
            int oldValue, int newValue) {
        
        String day = days[newValue];
        String[] times =
                (String[]) hoursByDay.get(day);
        hourWheel.setCurrentItem(0);
        hourWheel.setAdapter(new ArrayWheelAdapter<String>(
                times));
    }
}
