/*
 * Stores the coordinates from a lookup into ShopBasicFileActivity, then calls showMarker so the
 * marker uses the new values.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.CoordinateListener;

/**
 * 地址查询结果接口回调
 * 
 */
class ShopBasicFileLocationCallback implements CoordinateListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileLocationCallback(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoordinate(double longitude, double latitude) {
        activity.longitude = longitude;
        activity.latitude = latitude;
        activity.showMarker();
    }
}
