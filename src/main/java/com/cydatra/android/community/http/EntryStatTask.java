package com.cydatra.android.community.http;

import android.content.Context;

import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

/**
 * 入口统计：记录从哪个入口打开了哪类店铺列表 (代码中没有统计接口，只写入日志)
 * 
 */
public class EntryStatTask implements Task {

	private Context context;

	/**
	 * 店铺类型
	 */
	private int typeId;

	/**
	 * 入口标记
	 */
	private String entryFlag;

	public EntryStatTask(Context context) {
		this.context = context;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setEntryFlag(String entryFlag) {
		this.entryFlag = entryFlag;
	}

	@Override
	public void run() {
		LogUtil.debug("entry stat: package = " + context.getPackageName() + ", typeId = " + typeId + ", entryFlag = " + entryFlag);
	}
}
