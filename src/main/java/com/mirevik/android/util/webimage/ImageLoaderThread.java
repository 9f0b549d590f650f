package com.mirevik.android.util.webimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mirevik.android.queue.TaskQueue;
import com.mirevik.android.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从远程下载器图片的处理线程，线程运行具体逻辑为：<br>
 * 1. 从队列中，获取需要下载图片的URL信息<br>
 * 2. 使用HttpURLConnection下载图片<br>
 * 3. 显示图片到ImageView控件上<br>
 * 
*/
public class ImageLoaderThread extends Thread {
	private TaskQueue<ImageTask> taskQueue;

	public ImageLoaderThread(String name, TaskQueue<ImageTask> taskQueue) {
		super(name);

		this.taskQueue = taskQueue;
	}

	/**
	 * 下载图片，由于安卓消息机制，显示图片到UI在BitmapDisplayTask了
	 * 
	 * @return bitmap
	*/
	private Bitmap downloadBitmap(String imageUrl) throws IOException {
	  Bitmap bitmap = null;
		URL url = new URL(imageUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
		return bitmap;
	}

	/**
	 * 显示图片
	 * 
	 * @param imageInfo - 图片信息
	 * @param bitmap - 图片
	*/
	private void showBitmap(ImageTask imageInfo, Bitmap bitmap) {
		// A failed decode leaves the view as it was.
		if (bitmap != null) {
			Activity activity = imageInfo.getActivity();
			WebImageView imageView = imageInfo.getImageView();

			// Views may only be touched on the UI thread, and a finishing activity gets no update.
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new BitmapDisplayTask(this, imageView,
						activity, bitmap));
			} else {
				LogUtil.debug("ignore set image, activity finished.");
			}
		}
	}

	@Override
	public void run() {
	    while (true) {
			// interrupted() clears the flag, so an interrupt skips only one pass and the loop
			// never exits.
			if (!interrupted()) {
				ImageTask imageInfo = taskQueue.take();
				if (imageInfo == null) {
					LogUtil.debug(getName() + ": imageInfo is null.");
					continue;
				}
				
				// Any Throwable is logged, so one bad task does not end the thread.
				try {
					// The disk copy is tried first and the network only on a miss. A fresh
					// download goes into memory, and onto disk unless the view turned that off.
					Bitmap bitmap = ImageCache.getInstance().getDiskBitmap(imageInfo.getCacheKey());
					if (bitmap == null) {
						bitmap = downloadBitmap(imageInfo.getUrl());

						//save to ImageCache
						if (bitmap != null) {
							ImageCache.getInstance().putBitmap(imageInfo.getCacheKey(), bitmap, imageInfo.getImageView().savedToDisk);
						}
					}

					showBitmap(imageInfo, bitmap);
				} catch (Throwable e) {
					LogUtil.error(getName() + " error", e);
				}
			}
		}
	}
}
