package com.mirevik.android.task;

import com.mirevik.android.queue.TaskQueue;
import com.mirevik.android.util.LogUtil;

/**
 * 从队列中依次取出任务并执行的后台线程
 */
class TaskThread extends Thread {
	private TaskQueue<Task> taskQueue;

	TaskThread(String name, TaskQueue<Task> taskQueue) {
		super(name);
		this.taskQueue = taskQueue;
		// The worker never ends by itself, so it must not keep the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			Task task = taskQueue.take();
			if (task == null) {
				continue;
			}
			// One failing task is logged and the next one still runs.
			try {
				task.run();
			} catch (Throwable e) {
				LogUtil.error(getName() + " error", e);
			}
		}
	}
}
