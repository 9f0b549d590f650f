package com.mirevik.android.event;

import com.mirevik.android.task.Task;
import com.mirevik.android.task.TaskQueue;

/**
 * 后台事件分发：post 的任务离开 UI 线程，在后台按顺序执行
 */
public class EventBus {
	private static EventBus instance;

	private EventBus() {
	}

	public static synchronized EventBus getInstance() {
		if (null == instance) {
			instance = new EventBus();
		}
		return instance;
	}

	/**
	 * Same instance as getInstance().
	 */
	public static EventBus getDefault() {
		return getInstance();
	}

	/**
	 * Returns at once; the task runs on the background task thread.
	 */
	public void post(Task task) {
		TaskQueue.getInstance().addTask(task);
	}
}
