/*
 * Stand-in for the Baidu map SDK (outside code not available here): the shape of a Graphic; holds
 * a circle given by its centre and radius in metres.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {

	GeoPoint center;
	int radius;

	public Geometry() {
	}

	public void setCircle(GeoPoint center, int radius) {
		this.center = center;
		this.radius = radius;
	}
}
