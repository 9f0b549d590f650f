package com.cydatra.android.community.activity;

/**
 * Called once after the price save loop ends, on the sending thread.
 */
public interface CompletionCallback {

	/**
	 *
	 * 完成操作回调
	 * 
	 */
	void onComplete();

	/**
	 *
	 * 保存失败回调
	 * 
	 */
	void onFailure();
}
