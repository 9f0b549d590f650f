package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;

/**
 * 读取配置：下载店铺类型配置 (解析时保存到 CommunityConfig)
 * 
 */
public class ConfigTask implements Task {

	private Context context;

	public ConfigTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			IndexedValue result = HttpTask.load(context, new HttpRequest("http://api.example/gateway/store/setup/types", params), 0);
			LogUtil.debug("ConfigTask code = " + result.getIndex());
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
