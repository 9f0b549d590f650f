/*
 * Application object that keeps one ActivityStack per group key for BaseActivity and sets up the
 * map manager. onCreate builds the stack map and publishes the static instance, so getInstance
 * returns null and getActivityStack fails until onCreate has run.
 */
package com.mirevik.android.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;

import java.util.HashMap;
import java.util.Map;

public class GlobalApplication extends Application {

	private static GlobalApplication instance = null;
	private Map<String, ActivityStack> activityStacks;
	public boolean permissionValid = true;
	// -------------------地图-------------
	public BMapManager mapManager = null;

	public static GlobalApplication getInstance() {
		return GlobalApplication.instance;
	}

	/**
	 * Creates and stores a stack on the first request for a key, so later calls with the same key
	 * share it.
	 */
	public ActivityStack getActivityStack(String groupKey) {
		ActivityStack stack = activityStacks.get(groupKey);
		if (stack == null) {
			stack = new ActivityStack();
			activityStacks.put(groupKey, stack);
		}
		return stack;
	}

	// 初始化地图
	public void initMap(Context context) {
		if (mapManager == null) {
			mapManager = new BMapManager(context);
		}
		// The manager is built only once, but init runs on every call; a failed init shows a long
		// toast.
		if (!mapManager.init("YOUR_BAIDU_MAP_KEY", new MapNetworkListener())) {
			Toast.makeText(GlobalApplication.getInstance().getApplicationContext(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
	}

	public void finishStack(String groupKey) {
		ActivityStack stack = activityStacks.get(groupKey);
		if (stack != null) {
			stack.finishAll();
		}

	}

	@Override
	public void onCreate() {

		super.onCreate();
		activityStacks = new HashMap<String, ActivityStack>();

		GlobalApplication.instance = this;

		// 初始化百度应用
		initMap(this);
	}

}
