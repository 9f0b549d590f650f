package com.cydatra.android.community.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydatra.android.community.activity.StoreDetailActivity;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.NStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家相关的跳转：拨打商家电话、打开商家详情
 */
public class StoreUtils {

	/**
	 * 拨打记录上报地址
	 */
	private static final String CALL_LOG_URL = "http://data.community-service.example/gateway/store/call";

	/**
	 * 拨打商家电话：先向服务器上报一次拨打记录，再打开拨号界面
	 * 
	 * @param requestCode 拨号界面的请求码
	 * @param store 商家
	 * @param from 发起拨打的页面编号
	 * @param storeId 商家编码
	 */
	public static void handleStoreClick(int requestCode, NStore store, int from, String storeId,
			Activity activity) {
		if (store == null) {
			return;
		}
		String phone = store.getPhone1();
		if (CommonUtils.isBlank(phone)) {
			CommonUtils.showToast(activity, "该商家暂无联系电话");
			return;
		}
		logCall(store, from, storeId, activity);

		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开商家详情
	 * 
	 * @param requestCode 详情页的请求码
	 * @param store 商家
	 * @param from 发起的页面编号（只在拨打记录中使用，这里不用）
	 * @param entryFlag 进入商家的入口标识
	 */
	public static void openStoreDetail(int requestCode, NStore store, int from, String entryFlag,
			Activity activity) {
		if (store == null || store.getId() == null) {
			return;
		}
		Intent intent = new Intent(activity, StoreDetailActivity.class);
		intent.putExtra("STORE_CODE", store.getId().getStoreCode());
		intent.putExtra("STORE_ENTRY_FLAG", entryFlag);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 上报拨打记录：商家、类型、小区、用户和页面
	 */
	private static void logCall(NStore store, int from, String storeId, Activity activity) {
		Map<String, Object> params = new HashMap<String, Object>();
		String storeCode = storeId;
		if (CommonUtils.isEmpty(storeCode) && store.getId() != null) {
			storeCode = store.getId().getStoreCode();
		}
		params.put("storeCode", CommonUtils.nullToEmpty(storeCode));
		if (store.getId() != null) {
			params.put("typeId", store.getId().getTypeId());
		}
		Community community = DefaultCommunityConfig.getDefaultCommunity(activity);
		params.put("communityCode", community == null ? "" : community.getCode());
		UserConfig user = UserConfig.getInstance(activity);
		params.put("userCode", user.getPageSize() == 1 ? CommonUtils.nullToEmpty(user.getDefaultName()) : "");
		params.put("from", from);

		HttpRequest request = new HttpRequest(CALL_LOG_URL, params);
		HttpTask task = new HttpTask(activity, 0, 0, 0, null);
		task.execute(request);
	}
}
