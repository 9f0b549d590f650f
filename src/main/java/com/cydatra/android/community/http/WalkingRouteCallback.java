package com.cydatra.android.community.http;

import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 步行线路回调
 * 
 */
public interface WalkingRouteCallback {

	/**
	 * 路线搜索结果
	 * 
	 * @param walkingRouteResult
	 *            结果
	 * @param iError
	 *            错误编码
	 */
	void onWalkingRouteResult(MKWalkingRouteResult walkingRouteResult, int iError);
}
