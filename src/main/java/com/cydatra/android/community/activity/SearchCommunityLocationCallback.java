/*
 * Receives the outcome of a location request for SearchCommunityActivity. On success, the location
 * and the city name captured at construction go to handleLocation. On failure, a locate-failed
 * toast and an in-page message are shown. Cancellation shows only two toasts.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

/**
 * 位置信息接口实现
 * 
 */
class SearchCommunityLocationCallback implements LocationCallback {

    final SearchCommunityActivity activity;
    /**
     * The city name is fixed when the callback is created, so handleLocation gets that value even
     * if activity.cityName changes in the meantime.
     */
    private final String cityName;

    SearchCommunityLocationCallback(SearchCommunityActivity activity, String cityName) {
        this.activity = activity;
        this.cityName = cityName;
    }

    @Override
    public void onLocationFailed() {
        CommonUtils.showToastText(activity, activity.getString(R.string.tv_text_locate_city_fail));
        activity.showMessage(activity.getString(R.string.location_fail));
    }

    @Override
    public void onLocationSuccess(Location location) {
        activity.handleLocation(location, cityName);
    }

    @Override
    public void onLocationCancelled() {
        CommonUtils.showToast(activity, R.string.location_cancel);
        CommonUtils.showToastText(activity, activity.getString(R.string.tv_text_locate_city_fail));
    }
}
