/*
 * Receives map search replies for the address picker. Every callback except the share-URL one
 * hides the searching dialog, so the dialog closes whichever search completes. Only
 * reverse-geocode replies carry data. They either report an error, display raw coordinates, or
 * store the resolved address and coordinates on the activity. The confirm listeners later return
 * those stored values to the caller.
 */
package com.cydatra.android.community.activity;

import android.content.res.Resources;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class AddressSearchListener implements MKSearchListener {
    final ShopRegisterAddressSelectActivity activity;

    AddressSearchListener(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onGetPoiDetailSearchResult(int arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }

    // Coordinates arrive in microdegrees and are converted to degrees.
    @Override
    public void onGetAddrResult(MKAddrInfo result, int error) {
        this.activity.hideSearchingDialog();
        // A non-zero error code is appended to the localized failure text; for example, error 100
        // yields that text followed by "100". The stored address and coordinates are left
        // unchanged.
        if (error != 0) {
            String strInfo = String.format(new StringBuilder(String.valueOf(this.activity.getResources()
                    .getString(R.string.route_plan_search_location_fail))).append("%d")
                    .toString(), new Object[]{Integer.valueOf(error)});
            CommonUtils.showMessage(this.activity, strInfo);
        } else if (result.type == 0) {
            Resources resources = this.activity.getResources();
            String lng = resources.getString(R.string.shop_register_address_select_lng);
            String lat = resources.getString(R.string.shop_register_address_select_lat);
            CommonUtils.showMessage(this.activity, String.format(new StringBuilder(String.valueOf(lng)).append("%f ")
                    .append(lat).append("%f").toString(), new Object[]{Double.valueOf(((double) result.geoPt.getLongitudeE6()) / 1E06),
                    Double.valueOf(((double) result.geoPt.getLatitudeE6()) / 1E06)}));
        } else if (result.type == 1) {
            // Type 1 stores the street address and the converted coordinates. These are the values
            // the confirm listeners return.
            this.activity.address = result.strAddr;
            this.activity.pickedLongitude = ((double) result.geoPt.getLongitudeE6()) / 1E06;
            this.activity.pickedLatitude = ((double) result.geoPt.getLatitudeE6()) / 1E06;
            this.activity.showAddress(this.activity.address);
        } else {
            // Any other type passes null to showAddress but does not reset the address or
            // coordinates. A confirm therefore still returns the last values that resolved
            // successfully.
            this.activity.showAddress(null);
        }
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
        this.activity.hideSearchingDialog();
    }
}
