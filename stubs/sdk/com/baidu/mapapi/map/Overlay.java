/*
 * Stand-in for the Baidu map SDK (outside code not available here): something drawn over the map;
 * MapView.getOverlays() holds these and draws them in order.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

	abstract void draw(Canvas canvas, MapView mapView);
}
