package com.cydatra.android.community.http;

/**
 * 网络请求结果回调
 * 
 */
public interface HttpResultCallback {

	/**
	 * 请求结束
	 * 
	 * @param requestId
	 *            请求编号
	 * @param resultCode
	 *            结果编码 1：成功 -3：网络错误 其它：服务器返回的编码
	 * @param result
	 *            成功时为解析结果，失败时为服务器返回的消息
	 */
	void onResult(int requestId, int resultCode, Object result);
}
