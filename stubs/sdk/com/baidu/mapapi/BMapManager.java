/*
 * Stand-in for the Baidu map SDK (outside code not available here): the map engine manager.
 * init(key, listener) returns true and then reports the key check to the listener on the main
 * looper: onGetPermissionState(0) for any non-empty key, 300 for an empty one. Nothing is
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
		final int state = (key == null || key.length() == 0) ? 300 : 0;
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
