/*
 * Geocodes the edited shop address in the background. When coordinates are found, it shows the map
 * marker on the main thread. ShopBasicFileFocusListener starts this task after the address text
 * changes.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 异步查询和显示地址
 * 
 */
class ShopBasicFileResolveTask extends AsyncTask<Void, Void, Boolean> {

    final ShopBasicFileActivity activity;

    ShopBasicFileResolveTask(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return resolveCoordinates(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        onResolved(result);
    }

    protected void onResolved(Boolean result) {
        if (result) {
            activity.showMarker();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Boolean resolveCoordinates(Void... params) {
        if (!CommonUtils.isBlank(activity.address)) {
            // The city is always prefixed here, without the check ShopBasicFileLocateTask makes,
            // and activity.address itself is left unchanged.
            String[] coordinates = CommonUtils.parseCoordinates(activity.shop.getCity() + activity.address);
            if (coordinates != null) {
                activity.longitude = Double.parseDouble(coordinates[0]);
                activity.latitude = Double.parseDouble(coordinates[1]);
                return true;
            }
        }
        // A blank address or a failed lookup returns false, so the marker stays as it was.
        return false;
    }
}
