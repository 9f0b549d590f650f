package com.cydatra.android.community.http;

import android.content.Context;

import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

/**
 * 店铺访问记录：记录打开的店铺及入口 (代码中没有统计接口，只写入日志)
 * 
 */
public class StoreCollectTask implements Task {

	private Context context;

	/**
	 * 店铺编号
	 */
	private String storeCode;

	/**
	 * 店铺入口标记
	 */
	private String entryFlag;

	public StoreCollectTask(Context context) {
		this.context = context;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public void setEntryFlag(String entryFlag) {
		this.entryFlag = entryFlag;
	}

	@Override
	public void run() {
		LogUtil.debug("store visit: package = " + context.getPackageName() + ", storeCode = " + storeCode + ", entryFlag = " + entryFlag);
	}
}
