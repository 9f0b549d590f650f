package com.cydatra.android.community.http;

import android.content.Context;

import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.task.Task;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;

/**
 * 查询店铺信息 (打开价格列表时)
 * 
 */
public class StoreQueryEvent implements Task {

	private Context context;

	/**
	 * 店铺编号
	 */
	private String storeCode;

	/**
	 * 店铺入口标记
	 */
	private String entryFlag;

	public StoreQueryEvent(Context context) {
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
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			Community community = DefaultCommunityConfig.getDefaultCommunity(context);
			if (community != null) {
				params.put("communityCode", community.getCode());
			}
			params.put("storeCode", storeCode);
			params.put("entryFlag", entryFlag);
			IndexedValue result = HttpTask.load(context, new HttpRequest("http://data.community-service.example/gateway/store/profile", params), 0);
			LogUtil.debug("StoreQueryEvent storeCode = " + storeCode + ", entryFlag = " + entryFlag + ", code = " + result.getIndex());
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
}
