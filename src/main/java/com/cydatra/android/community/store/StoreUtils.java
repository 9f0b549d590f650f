package com.cydatra.android.community.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydatra.android.community.activity.StoreDetailActivity;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.LogCallDao;
import com.cydatra.android.community.model.LogCall;
import com.cydatra.android.community.model.NStore;

/**
 * 商家相关的跳转：拨打商家电话、打开商家详情
 */
public class StoreUtils {

	/**
	 * 拨打商家电话：先记下一次拨打记录，再打开拨号界面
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
		logCall(activity, storeId, from);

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
	 * 记录一次拨打及其商家编码、发起页面（本地拨打记录表），失败不影响拨号
	 */
	private static void logCall(Activity activity, String storeId, int from) {
		try {
			LogCall log = new LogCall();
			log.setStartTime(System.currentTimeMillis() / 1000);
			log.setStoreCode(storeId);
			log.setSource(from);
			((LogCallDao) DaoFactory.getInstance(activity).getDao(5)).insert(log);
		} catch (Exception ex) {
		}
	}
}
