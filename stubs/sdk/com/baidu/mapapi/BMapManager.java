/*
 * Stand-in for the Baidu map SDK (outside code not available here): the map engine manager.
 * init(key, listener) returns true and then reports the key check to the listener on the main
 * looper: no key can be verified here, so it is always refused (onGetPermissionState(300)). Nothing is
 * downloaded; maps and searches of this stand-in are computed locally.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		final MKGeneralListener target = listener;
		final int state = 300;
		if (target != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					target.onGetPermissionState(state);
				}
			});
		}
		return true;
	}
}
