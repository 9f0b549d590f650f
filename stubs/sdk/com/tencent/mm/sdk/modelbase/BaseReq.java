/*
 * Stand-in for the WeChat SDK (outside code not available here): a request sent to WeChat; its
 * type is one of the ConstantsAPI command types.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
