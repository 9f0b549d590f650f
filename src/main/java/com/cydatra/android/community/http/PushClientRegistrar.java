package com.cydatra.android.community.http;

import android.content.Context;

import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

/**
 * 推送客户端编号登记 (代码中没有登记接口，只写入日志)
 * 
 */
public class PushClientRegistrar implements Task {

	private Context context;

	/**
	 * 个推客户端编号
	 */
	private String clientId;

	public PushClientRegistrar(Context context) {
		this.context = context;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public void run() {
		LogUtil.debug("push client: package = " + context.getPackageName() + ", clientId = " + clientId);
	}
}
