package com.cydatra.android.community.http;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mirevik.android.util.LogUtil;

class MapTouchListener implements MKMapTouchListener {

	final LocationLoader loader;
	
	MapTouchListener(final LocationLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onMapClick(GeoPoint geoPoint) {
		LogUtil.error("onMapClick ------------ ");
		LogUtil.error("isClick ------------ " + loader.clickEnabled);
		if (loader.clickEnabled) {
			loader.reverseGeocode(geoPoint);
		}
	}

	@Override
	public void onMapDoubleClick(GeoPoint geoPoint) {
		LogUtil.error("onMapDoubleClick ------------ ");
		LogUtil.error("isDoubleClick ------------ " + loader.doubleClickEnabled);
		if (loader.doubleClickEnabled) {
			loader.reverseGeocode(geoPoint);
		}
	}

	@Override
	public void onMapLongClick(GeoPoint geoPoint) {
		LogUtil.error("onMapLongClick ------------ ");
		LogUtil.error("isLongClick ------------ " + loader.longPressEnabled);
		if (loader.longPressEnabled) {
			loader.reverseGeocode(geoPoint);
		}
	}
}
