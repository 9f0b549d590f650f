/*
 * Stand-in for the WeChat SDK (outside code not available here): the command types of requests and
 * responses (1 = sign-in authorisation, 2 = share message, 5 = payment).
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
	int COMMAND_PAY_BY_WX = 5;
}
