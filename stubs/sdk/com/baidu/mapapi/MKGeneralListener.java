/*
 * Stand-in for the Baidu map SDK (outside code not available here): the listener BMapManager.init
 * reports the key check (onGetPermissionState, 0 = accepted, 300 = bad key) and network errors to.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
