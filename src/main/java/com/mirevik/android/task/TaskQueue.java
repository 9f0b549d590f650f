package com.mirevik.android.task;

/**
 * 后台任务队列：任务按加入顺序在一个后台线程上执行
 */
public class TaskQueue {
	private static TaskQueue instance;

	private com.mirevik.android.queue.TaskQueue<Task> tasks = new com.mirevik.android.queue.TaskQueue<Task>();

	private TaskQueue() {
		new TaskThread("Task Thread", tasks).start();
	}

	public static synchronized TaskQueue getInstance() {
		if (null == instance) {
			instance = new TaskQueue();
		}
		return instance;
	}

	/**
	 * Returns at once; the task runs later on the background thread.
	 */
	public void addTask(Task task) {
		tasks.add(task);
	}
}
