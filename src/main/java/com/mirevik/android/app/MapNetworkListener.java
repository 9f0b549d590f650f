/*
 * Handles the Baidu map SDK's general events: network error code 3 shows a toast, and permission
 * code 300 clears GlobalApplication.permissionValid. Other codes do nothing.
 */
package com.mirevik.android.app;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 常用事件监听，用来处理通常的网络错误，授权验证错误等
 */
public class MapNetworkListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int iError) {
		if (iError != 2 && iError == 3) {
			Toast.makeText(GlobalApplication.getInstance().getApplicationContext(), "输入正确的检索条件！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		if (iError == 300) {
			// 授权Key错误
			GlobalApplication.getInstance().permissionValid = false;
		}
	}

}
