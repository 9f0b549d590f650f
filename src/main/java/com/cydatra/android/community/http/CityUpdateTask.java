package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.manager.CommunityConfig;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

/**
 * 保存定位到的城市
 * 
 */
public class CityUpdateTask implements Task {

	private Context context;

	/**
	 * 城市
	 */
	private String city;

	public CityUpdateTask(Context context) {
		this.context = context;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public void run() {
		try {
			CommunityConfig config = CommunityConfig.getInstance(context);
			config.setCity(city);
			config.save(context);
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
