package com.cydatra.android.community.http;

import android.os.Handler;
import android.os.Message;

import com.cydatra.android.community.model.Location;
import com.mirevik.android.util.LogUtil;

class LocationHandler extends Handler {

	final LocationTask task;

	LocationHandler(final LocationTask task) {
		super();
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			if (this.task.callback != null) {
				switch (msg.what) {
				case 0:
					this.task.callback.onLocationSuccess((Location) msg.obj);
					break;
				case 1:
					this.task.callback.onLocationFailed();
					break;
				case 2:
					this.task.callback.onLocationCancelled();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.error("location error ---- ");
		}
	}
}
