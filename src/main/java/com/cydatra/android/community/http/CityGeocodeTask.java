package com.cydatra.android.community.http;

import android.app.Activity;

/**
 * 定位任务：取得用户当前位置 (经纬度、地址、城市)，结果通过 LocationCallback 回调
 * 
 */
public class CityGeocodeTask extends LocationTask {

	/**
	 * 构造
	 * 
	 * @param activity
	 *            activity
	 * @param callback
	 *            回调
	 * @param showDialog
	 *            是否显示对话框
	 */
	public CityGeocodeTask(final Activity activity, final LocationCallback callback, boolean showDialog) {
		super(activity, callback, showDialog);
	}
}
