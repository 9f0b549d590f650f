/*
 * Stand-in for the WeChat SDK (outside code not available here): the obfuscated API factory;
 * a(context, appId, checkSignature) returns the same one WeChat API instance as WXAPIFactory.
 */
package com.tencent.mm.sdk.f;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXApiImplV10;

public class c {

	private c() {
	}

	public static a a(Context context, String appId, boolean checkSignature) {
		return WXApiImplV10.getInstance();
	}
}
