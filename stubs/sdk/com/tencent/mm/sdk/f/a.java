/*
 * Stand-in for the WeChat SDK (outside code not available here): the obfuscated WeChat API type
 * returned by com.tencent.mm.sdk.f.c.a: a() = isWXAppInstalled(), a(appId) = registerApp(appId).
 */
package com.tencent.mm.sdk.f;

public interface a {

	boolean a();

	boolean a(String appId);
}
