/*
 * Reacts to a location fix on the route plan screen by recording the city, setting the route's
 * start node and starting the search. Failure and cancellation do nothing.
 */
package com.cydatra.android.community.activity;

import com.baidu.mapapi.search.MKPlanNode;
import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.model.Location;
import com.mirevik.android.util.LogUtil;

/**
 * 获取定位信息
 */
class RoutePlanLocationListener implements LocationCallback {
	final RoutePlanActivity activity;

	RoutePlanLocationListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationFailed() { 
		
	}
	
	@Override
	public void onLocationCancelled() { 
		
	}
	
	@Override
	public void onLocationSuccess(Location location) {
		LogUtil.error("gpsConnected -------- ");
		
		
		if(location != null) {
			activity.cityName = location.getLocationCity();
			
			activity.startNode = new MKPlanNode();
			// The start point is the activity's communityPoint; only the city name is read from
			// location.
			activity.startNode.pt = activity.communityPoint;
			activity.initSearch();
		}
	}
}
