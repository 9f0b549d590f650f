/*
 * Keeps the picked address in step with the map. Whenever the map finishes loading, moving or
 * animating, its current centre is reverse-geocoded, and the reply arrives later through a search
 * listener. After a move or an animation, the search-radius overlay is also redrawn around the new
 * centre.
 */
package com.cydatra.android.community.activity;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class AddressMapViewListener implements MKMapViewListener {
    final ShopRegisterAddressSelectActivity activity;

    AddressMapViewListener(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapMoveFinish() {
        this.activity.geoSearch.reverseGeocode(this.activity.mapView.getMapCenter());
        this.activity.drawSearchRadius(this.activity.mapView.getMapCenter());
    }

    @Override
    public void onMapLoadFinish() {
        // On the first load only the address lookup runs; no radius is drawn.
        this.activity.geoSearch.reverseGeocode(this.activity.mapView.getMapCenter());
    }

    @Override
    public void onMapAnimationFinish() {
        this.activity.geoSearch.reverseGeocode(this.activity.mapView.getMapCenter());
        this.activity.drawSearchRadius(this.activity.mapView.getMapCenter());
    }

    @Override
    public void onGetCurrentMap(Bitmap arg0) {
    }

    @Override
    public void onClickMapPoi(MapPoi arg0) {
    }
}
