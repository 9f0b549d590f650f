/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated SDK
 * settings holder; d tells whether the device is on Wi-Fi (set by the app from c.b_2.a).
 */
package com.b.a.a;

public class b_2 {

	public static boolean d;
}
