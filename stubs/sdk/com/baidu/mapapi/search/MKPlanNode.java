/*
 * Stand-in for the Baidu map SDK (outside code not available here): a start or end of a route
 * search, given by its point (and a name).
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public GeoPoint pt;
	public String name;

	public MKPlanNode() {
	}
}
