/*
 * Stand-in for the Baidu map SDK (outside code not available here): the controller of a MapView.
 * setZoom keeps the level within 3-19 and returns it, animateTo recentres the map (the view then
 * reports onMapAnimationFinish), enableClick turns the map's tap reports on or off (on by default).
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;
	boolean clickEnabled = true;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public float setZoom(float zoom) {
		return mapView.changeZoom(zoom);
	}

	public void animateTo(GeoPoint point) {
		mapView.animateCenter(point);
	}

	public void enableClick(boolean enabled) {
		this.clickEnabled = enabled;
	}
}
