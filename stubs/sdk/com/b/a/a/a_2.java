/*
 * Stand-in for the share/OAuth (Weibo) SDK (outside code not available here): the obfuscated
 * access token type handed to the status API. The app only passes it along.
 */
package com.b.a.a;

public class a_2 {
}
