/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated
 * request error; a() is its status code (400 = rejected, e.g. repeated content).
 */
package com.b.a.a;

public class c_2 extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public c_2(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int a() {
		return statusCode;
	}
}
