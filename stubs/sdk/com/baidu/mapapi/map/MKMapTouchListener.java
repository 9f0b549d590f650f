/*
 * Stand-in for the Baidu map SDK (outside code not available here): taps on the map, reported by
 * MapView with the map point under the finger.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface MKMapTouchListener {

	void onMapClick(GeoPoint point);

	void onMapDoubleClick(GeoPoint point);

	void onMapLongClick(GeoPoint point);
}
