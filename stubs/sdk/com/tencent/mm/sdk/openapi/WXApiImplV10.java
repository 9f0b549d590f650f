/*
 * Stand-in for the WeChat SDK (outside code not available here): the one WeChat API instance.
 * WeChat is not installed on this device: isWXAppInstalled (obfuscated a()) is false unless a test
 * calls setWXAppInstalled(true). registerApp answers true. sendReq sends nothing anywhere; it
 * answers whether WeChat is installed. No response is ever made up: handleIntent only passes on a
 * response the intent itself carries, the way WeChat delivers one: extras
 * "_mmessage_appPackage" = "com.tencent.mm", int "_wxapi_command_type" (1 sign-in, 2 share,
 * 5 payment), int "_wxapi_baseresp_errcode", "_wxapi_baseresp_errstr", and for sign-in
 * "_wxapi_sendauth_resp_token" (code) and "_wxapi_sendauth_resp_state", for payment
 * "_wxapi_payresp_prepayid" / "_returnkey" / "_extdata" (read by com.tencent.mm.sdk.e.c).
 * Other intents are left alone and handleIntent answers false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXApiImplV10 implements IWXAPI, com.tencent.mm.sdk.f.a {

	private static final WXApiImplV10 INSTANCE = new WXApiImplV10();
	private static volatile boolean wxAppInstalled = false;

	private WXApiImplV10() {
	}

	public static WXApiImplV10 getInstance() {
		return INSTANCE;
	}

	/** For tests: pretend WeChat is (or is not) installed on the device. */
	public static void setWXAppInstalled(boolean installed) {
		wxAppInstalled = installed;
	}

	/** Obfuscated isWXAppInstalled(). */
	@Override
	public boolean a() {
		return wxAppInstalled;
	}

	/** Obfuscated registerApp(String). */
	@Override
	public boolean a(String appId) {
		return registerApp(appId);
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		return req != null && wxAppInstalled;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null || !"com.tencent.mm".equals(intent.getStringExtra("_mmessage_appPackage"))) {
			return false;
		}
		Bundle extras = intent.getExtras();
		BaseResp resp;
		switch (extras.getInt("_wxapi_command_type", 0)) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = extras.getString("_wxapi_sendauth_resp_token");
			auth.state = extras.getString("_wxapi_sendauth_resp_state");
			resp = auth;
			break;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			resp = new SendMessageToWX.Resp();
			break;
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			resp = new com.tencent.mm.sdk.e.c(extras);
			break;
		default:
			return false;
		}
		resp.errCode = extras.getInt("_wxapi_baseresp_errcode");
		resp.errStr = extras.getString("_wxapi_baseresp_errstr");
		handler.onResp(resp);
		return true;
	}
}
