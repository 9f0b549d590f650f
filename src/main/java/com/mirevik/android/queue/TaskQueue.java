package com.mirevik.android.queue;

import java.util.LinkedList;

/**
 * 先进先出的阻塞任务队列，供工作线程取任务
 * 
 * @param <T>
 */
public class TaskQueue<T> {
	private final LinkedList<T> tasks = new LinkedList<T>();

	/**
	 * 添加任务，并唤醒等待的线程
	 */
	public synchronized void add(T task) {
		tasks.addLast(task);
		notifyAll();
	}

	/**
	 * Blocks until a task is there. An interrupt while waiting returns null, so the caller's loop
	 * goes on.
	 */
	public synchronized T take() {
		while (tasks.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				return null;
			}
		}
		return tasks.removeFirst();
	}
}
