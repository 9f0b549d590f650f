package com.cydatra.android.community.http;

import com.cydatra.android.community.model.Location;

/**
 * 位置回调
 * 
 */
public interface LocationCallback {
	/**
	 * 地图已经获取到地址
	 * 
	 * @param location
	 *            用户位置
	 */
	void onLocationSuccess(Location location);

	/**
	 * 获取位置信息失败
	 */
	void onLocationFailed();

	void onLocationCancelled();
}
