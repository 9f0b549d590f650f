/*
 * Stand-in for the Baidu map SDK (outside code not available here): one plan of a route result,
 * with its length in metres.
 */
package com.baidu.mapapi.search;

public class MKRoutePlan {

	private final int distance;

	MKRoutePlan(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}
}
