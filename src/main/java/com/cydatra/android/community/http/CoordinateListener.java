package com.cydatra.android.community.http;

/**
 * 经纬度回调
 * 
 */
public interface CoordinateListener {

	/**
	 * 回调
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	void onCoordinate(double longitude, double latitude);
}
