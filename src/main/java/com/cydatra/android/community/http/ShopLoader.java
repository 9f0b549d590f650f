package com.cydatra.android.community.http;

import android.app.Activity;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;

/**
 * 店铺装载器
 * 
 */
public class ShopLoader {
	/**
	 * 商铺装载
	 * 
	 * @param activity
	 * @param callback
	 *            回调
	 */
	public void loadShop(final Activity activity, final ShopCallback callback) {
		UserConfig config = UserConfig.getInstance(activity);

		// 参数设置
		HashMap<String, Object> params = new HashMap<String, Object>();
		final String phone = config.getDefaultName();
		params.put("phone", phone);

		HttpRequest request = new HttpRequest("http://data.service.example/gateway/pastore/get", params);
		new HttpTask(activity, R.string.message_loading, 0, R.string.common_message_loading_fail, new ShopResultCallback(this, callback, phone)).execute(new HttpRequest[] { request });
	}
}
