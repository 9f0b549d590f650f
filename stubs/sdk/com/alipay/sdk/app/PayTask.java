/*
 * Stand-in for the Alipay SDK (outside code not available here): the payment task. pay(orderInfo)
 * returns at once (callers run it on a worker thread) with the result string of a payment the user
 * did not complete: "resultStatus={6001};memo={用户中途取消};result={}". Nothing is ever paid
 * unless a test's own call to setPayResult(String) sets another answer (null restores the default).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

	private static volatile String payResult;

	public PayTask(Activity activity) {
	}

	/** For tests: the result string the next pay calls answer; null restores the cancelled answer. */
	public static void setPayResult(String result) {
		payResult = result;
	}

	public String pay(String orderInfo) {
		String result = payResult;
		return result != null ? result : CANCELLED;
	}
}
