/*
 * Stand-in for the Baidu map SDK (outside code not available here): a walking route result holding
 * its plans; getPlan answers null for an index it does not have.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKWalkingRouteResult {

	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	MKWalkingRouteResult(MKRoutePlan plan) {
		plans.add(plan);
	}

	public MKRoutePlan getPlan(int index) {
		if (index < 0 || index >= plans.size()) {
			return null;
		}
		return plans.get(index);
	}
}
