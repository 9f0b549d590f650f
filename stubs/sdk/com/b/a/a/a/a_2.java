/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated status
 * API. a(status, picturePath, lat, lon, listener) would post a status with a picture; the Weibo
 * service cannot be reached here, so on a worker thread the listener gets an error: 401 without a
 * token, otherwise 503 (service unavailable). Nothing is ever reported as posted.
 */
package com.b.a.a.a;

import com.b.a.a.b.h;
import com.b.a.a.c_2;

public class a_2 {

	private final com.b.a.a.a_2 token;

	public a_2(com.b.a.a.a_2 token) {
		this.token = token;
	}

	public void a(String status, String picturePath, String lat, String lon, h listener) {
		final h target = listener;
		final c_2 error = token == null ? new c_2(401, "no access token") : new c_2(503, "Weibo service unavailable");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.a(error);
				}
			}
		}).start();
	}
}
