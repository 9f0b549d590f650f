/*
 * Forwards a city pick from the city widget to CitySelectActivity.selectGroup, passing only the
 * position; the city name is ignored, and positions outside the checked range are dropped.
 */
package com.cydatra.android.community.activity;

import com.mirevik.android.widget.city.OnCitySelectedListener;

class CitySelectListener implements OnCitySelectedListener {
    final CitySelectActivity activity;

    CitySelectListener(CitySelectActivity citySelectActivity) {
        super();
        this.activity = citySelectActivity;
    }

    @Override
    public void onCitySelected(int position, String city) {
        if (position >= 0 && position <= activity.cityNames.size()) {
            activity.selectGroup(position);
        }
    }
}
