package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;

/**
 * 获取小区首页的广告、入口数据并缓存 (启动、切换小区时)
 * 
 */
public class AdTask implements Task {

	private Context context;

	/**
	 * 用户编号 空：当前用户
	 */
	private String userCode;

	/**
	 * 小区编号 空：默认小区
	 */
	private String communityCode;

	public AdTask(Context context) {
		this.context = context;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}

	/**
	 * 同 setUserCode
	 */
	public void setName(String name) {
		this.userCode = name;
	}

	/**
	 * 同 setCommunityCode
	 */
	public void setCode(String code) {
		this.communityCode = code;
	}

	@Override
	public void run() {
		try {
			String code = communityCode;
			if (CommonUtils.isEmpty(code)) {
				Community community = DefaultCommunityConfig.getDefaultCommunity(context);
				if (community != null) {
					code = community.getCode();
				}
			}
			// 还没有选择小区
			if (CommonUtils.isEmpty(code)) {
				return;
			}
			String user = userCode;
			if (CommonUtils.isEmpty(user)) {
				user = UserConfig.getInstance(context).getDefaultName();
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("communityCode", code);
			params.put("userCode", user);

			// 解析时缓存首页数据
			IndexedValue result = HttpTask.load(context, new HttpRequest("http://api.service.example/gateway/entries", params), 0);
			LogUtil.debug("AdTask communityCode = " + code + ", code = " + result.getIndex());
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
