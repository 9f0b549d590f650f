/*
 * Holds one shared task queue and starts a single worker thread, named "Image Thread - 1", that
 * consumes it. load only wraps the request in an ImageTask and enqueues it, so it returns at once,
 * and the download and display happen later on that worker.
 */
package com.mirevik.android.util.webimage;

import android.app.Activity;

import com.mirevik.android.queue.TaskQueue;

/**
 * 图片加载器
 *
 */
public class ImageLoader {
	private int threadNumber = 1;

	private TaskQueue<ImageTask> taskQueue = new TaskQueue<ImageTask>();
	/**
	 * The array length sets how many workers the constructor starts; all of them share taskQueue.
	 */
	private ImageLoaderThread[] threads = new ImageLoaderThread[1];
	private static ImageLoader instance;

	/** 构造函数，创建指定数量的处理图片下载的线程 */
	private ImageLoader() {
		for (int i = 0; i < threads.length; i++) {
			// create new image loading thread.
			threads[i] = new ImageLoaderThread("Image Thread - "
					+ threadNumber, taskQueue);

			threads[i].start();
			threadNumber++;
		}
	}

	public static synchronized ImageLoader getInstance() {
		if (null == instance) {
			instance = new ImageLoader();
		}

		return instance;
	}

	/**
	 * 使用ImageLoader从Web异步加载图片
	 * 
	 * @param activity
	 *            - 当前activity
	 * @param imageView
	 *            - 需要加载的图片View
	 * @param url
	 *            - 图片的URL
	 * @param cacheKey
	 *            - 图片缓存的key
	 */
	public void load(Activity activity, WebImageView imageView, String url,
			String cacheKey) {
		ImageTask imageInfo = new ImageTask(url, cacheKey, imageView, activity);
		taskQueue.add(imageInfo);
	}
}
