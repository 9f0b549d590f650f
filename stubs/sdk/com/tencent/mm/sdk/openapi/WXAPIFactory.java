/*
 * Stand-in for the WeChat SDK (outside code not available here): hands out the one WeChat API
 * instance (WXApiImplV10) whatever app id is given.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return WXApiImplV10.getInstance();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return WXApiImplV10.getInstance();
	}
}
