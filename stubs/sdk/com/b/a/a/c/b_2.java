/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated
 * utility; a(context) tells whether the active network is Wi-Fi.
 */
package com.b.a.a.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class b_2 {

	private b_2() {
	}

	public static boolean a(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
