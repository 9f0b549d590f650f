/*
 * Opens the city picker with startActivityForResult, so the chosen city returns to
 * SearchCommunityActivity under REQUEST_CITY_SELECT.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开城市列表监听器
 * 
 */
class SearchCommunityCitySelectListener implements View.OnClickListener {

    final SearchCommunityActivity activity;

    SearchCommunityCitySelectListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CitySelectActivity.class);
        // This request code lets the activity tell the city result apart from other results it
        // receives.
        activity.startActivityForResult(intent, SearchCommunityActivity.REQUEST_CITY_SELECT);
    }
}
