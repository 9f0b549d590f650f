/*
 * Stand-in for the WeChat SDK (outside code not available here): a response from WeChat with its
 * error code (ErrCode.ERR_OK = 0 is success) and error text; its type is one of the ConstantsAPI
 * command types.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;
	public String errStr;

	public abstract int getType();

	public interface ErrCode {
		int ERR_OK = 0;
	}
}
