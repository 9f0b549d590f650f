/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated
 * request listener: a(String) gets the server's answer, a(c_2) the error.
 */
package com.b.a.a.b;

import com.b.a.a.c_2;

public interface h {

	void a(String response);

	void a(c_2 error);
}
