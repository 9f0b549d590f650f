/*
 * Geocodes the shop address off the main thread and writes longitude and latitude into
 * ShopBasicFileActivity. It then calls returnResult on the main thread. The save button and the
 * confirm-exit dialog both start it, so the coordinates are updated before the activity returns.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 异步解析地址坐标后返回结果
 */
class ShopBasicFileLocateTask extends AsyncTask<Void, Void, String[]> {

    final ShopBasicFileActivity activity;

    ShopBasicFileLocateTask(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return resolveCoordinates(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        super.onPostExecute(result);
        onResultReceived(result);
    }

    protected void onResultReceived(String[] result) {
        activity.returnResult();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String[] resolveCoordinates(Void... params) {
        if (!CommonUtils.isBlank(activity.address)) {
            // An address without this character gets the shop's city prefixed, and the prefixed
            // form is kept in activity.address.
            if (!activity.address.contains("\u5e02")) {
                activity.address = activity.shop.getCity() + activity.address;
            }
            String[] coordinates = CommonUtils.parseCoordinates(activity.address);
            // If no coordinates are found, the earlier values stay. parseDouble throws
            // NumberFormatException on a part that is not numeric.
            if (coordinates != null) {
                activity.longitude = Double.parseDouble(coordinates[0]);
                activity.latitude = Double.parseDouble(coordinates[1]);
            }
        }
        // The result is always null, and onResultReceived does not read it.
        return null;
    }
}
