package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.parser.CodeCheckParser;
import com.cydatra.android.community.store.BitmapUtils;
import com.mirevik.android.http.HttpUtils;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 用户信息同步
 * 
 * 
 */
public class UserInfoSyncTask implements Task {

	private Context context;

	public UserInfoSyncTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		UserConfig userConfig = UserConfig.getInstance(context);

		if (userConfig.getPageSize() == 1 && userConfig.getAuditStatus() == 0) {
			try {
				String headImagePath = context.getFilesDir().getAbsolutePath() + File.separator + "headImage.png";

				// 用户参数配置
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("deviceId", userConfig.getNickname());
				params.put("email", userConfig.getDefaultName());
				params.put("address", userConfig.getRealName());
				params.put("phone", userConfig.getLocation());
				params.put("head", BitmapUtils.encodeImage(headImagePath));
				params.put("version", "1.0.0");
				// 同步数据
				String responseText = HttpUtils.request("http://data.service.example/gateway/user/info/update", params, null);

				// 同步成功后更新状态
				if (new CodeCheckParser(null).parse(context, responseText).getCode() == 1) {
					userConfig.setAuditStatus(1);
					userConfig.save(context);
				}
			} catch (JSONException e) {
				LogUtil.warn(e.getMessage(), e);
			} catch (ClientProtocolException e) {
				LogUtil.warn(e.getMessage(), e);
			} catch (IOException e) {
				LogUtil.warn(e.getMessage(), e);
			} catch (Exception e) {
				LogUtil.warn(e.getMessage(), e);
			}
		}
	}
}
