package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;

/**
 * 获取最新版本号，记录是否有新版本
 * 
 */
public class VersionTask implements Task {

	private Context context;

	public VersionTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("deviceType", "Android");
			params.put("versionCode", versionCode);
			IndexedValue result = HttpTask.load(context, new HttpRequest("http://api.service.example/gateway/app/version/check", params), 0);

			// 有新版本时返回版本信息，否则为空
			if (result.getIndex() == 1) {
				UserConfig userConfig = UserConfig.getInstance(context);
				userConfig.setUpdateFlag(result.getValue() != null ? 1 : 0);
				userConfig.save(context);
			}
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
