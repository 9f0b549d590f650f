/*
 * Writes the walking distance of the first planned route into the route screen's distance text,
 * switching from meters to kilometers above 10000 meters. It shows a failure message when no route
 * came back.
 */
package com.cydatra.android.community.activity;

import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.http.WalkingRouteCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.util.LogUtil;

/**
 * 步行路线规划回调
 */
class WalkingRouteResultListener implements WalkingRouteCallback {
	final RoutePlanActivity activity;

	WalkingRouteResultListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 显示步行距离
	 */
	@Override
	public void onWalkingRouteResult(MKWalkingRouteResult result, int error) {
		
		// Exceptions while reading or formatting the result are caught, leaving the distance text
		// unchanged.
		try {
			
			LogUtil.error("getWalking --- error = " + error + ",res = " + result);
			
			// 地址错误时不显示结果。
			if (error != 4) {
	            
	            // 成功获取结果
	            if (error == 0 && result !=null) {
	                
	            	// Only the first plan's distance is used.
	            	int distance = result.getPlan(0).getDistance();
	            	
	            	String tempDistance = distance + "";
	            	
	            	try {
	            		if(tempDistance.endsWith(".0")) {
		                	tempDistance = tempDistance.substring(0, tempDistance.indexOf("."));
		                }
	            		
	            		long lDistance = Long.parseLong(tempDistance);
	            		
	            		// For example, 12345 gives 12345 * 1.0 / 1000 = 12.345 plus the kilometer
	            		// label, and 800 gives 800 plus the meter label. Exactly 10000 stays in
	            		// meters.
	            		if(lDistance > 10000) {
	            			activity.distanceTv.setText(activity.distanceText + (lDistance * 1.0d / 1000) + " " + activity.getString(R.string.tv_text_kilometer));
	            		} else {
	            			activity.distanceTv.setText(activity.distanceText + lDistance + " " +  activity.getString(R.string.tv_text_meter));
	            		}
	                	
	            	} catch(Exception e) {
	            		
	            	}
	            	
	            } else {
	                
	                // Reached for any error code other than 0 and 4, or for a null result.
	                CommonUtils.showMessageById(activity, R.string.route_plan_search_result_fail);
	            }
	        }
			
		} catch(Exception e) {
			
		}
	}
}
