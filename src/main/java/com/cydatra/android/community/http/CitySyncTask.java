package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

/**
 * 数据同步：下载城市列表 (解析时替换本地城市表)
 * 
 */
public class CitySyncTask implements Task {

	private Context context;

	public CitySyncTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			IndexedValue result = HttpTask.load(context, new HttpRequest("http://file.app-site.example/city_new.json", null), 0);
			LogUtil.debug("CitySyncTask code = " + result.getIndex());
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
