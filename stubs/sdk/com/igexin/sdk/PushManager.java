/*
 * Stand-in for the Getui push SDK (outside code not available here): the push manager singleton.
 * initialize(context) registers this device: its client id is a stable 32-hex-digit id computed
 * from the package name, and, as the SDK does, it is sent to the app's Getui receiver as a
 * broadcast within the package with action "com.igexin.sdk.action." + the manifest meta-data
 * PUSH_APPID and extras int "action" = 10002, "clientid" (no broadcast without PUSH_APPID).
 * No push message ever arrives by itself. sendFeedbackMessage(...) answers true once initialized
 * and given a task id and message id.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private volatile String clientId;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String packageName = app.getPackageName();
		clientId = UUID.nameUUIDFromBytes(("getui:" + packageName).getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");

		String appId = null;
		try {
			ApplicationInfo info = app.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object value = info.metaData.get("PUSH_APPID");
				appId = value == null ? null : String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			appId = null;
		}
		if (appId != null && appId.length() > 0) {
			Intent intent = new Intent("com.igexin.sdk.action." + appId);
			intent.setPackage(packageName);
			intent.putExtra("action", 10002);
			intent.putExtra("clientid", clientId);
			app.sendBroadcast(intent);
		}
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return clientId != null && taskId != null && messageId != null;
	}
}
