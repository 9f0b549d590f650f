package com.mirevik.android.task;

/**
 * 后台任务
 */
public interface Task {

	/**
	 * Runs on a background thread, never on the UI thread.
	 */
	void run();
}
