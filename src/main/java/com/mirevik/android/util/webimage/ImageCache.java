package com.mirevik.android.util.webimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.cydatra.android.community.store.BitmapUtils;
import com.mirevik.android.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片缓存，同时使用内存Map和磁盘文件进行缓存
 * 
*/
public class ImageCache {
	private String cacheDir;
	private boolean diskCacheEnabled;
	private Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	private static ImageCache instance;

	private ImageCache() {
		// Without mounted external storage only the memory map is used, and cacheDir stays null.
		if (!isStorageMounted()) {
			// there is no SD card, just use memory to cached.
			diskCacheEnabled = false;
		} else {
			diskCacheEnabled = true;

			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			cacheDir = sdPath + File.separator + "ImageCache" + File.separator;

			File f = new File(cacheDir);
			if (!f.exists()) {
				f.mkdirs(); // create recursively none-exists directories.
			}
		}

		// Expired files are removed once, when the singleton is first built.
		deleteExpiredFiles();
	}

	public static synchronized ImageCache getInstance() {
		if (null == instance) {
			instance = new ImageCache();
		}

		return instance;
	}

	/**
	 * 用于清理缓存的旧文件
	*/
	private void deleteExpiredFiles() {
		if (diskCacheEnabled) {
			if (cacheDir == null) {
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				cacheDir = sdPath + File.separator + "ImageCache"
						+ File.separator;
			}

			File f = new File(cacheDir);
			if (f.exists()) {
				File[] files = f.listFiles();
				for (File file : files) {
					long lastModified = file.lastModified();
					// 7天
					if (System.currentTimeMillis() - lastModified > 7l * 86400l * 1000l) {
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * 检测SD卡是否可用
	 * 
	 * @return 是/否
	*/
	private boolean isStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED) ? true : false;
	}

	/**
	 * 获取图片缓存
	 * 
	 * @param key - 图片缓存的key
	 * @return 图片缓存, 如果不存在则返回null
	*/
	public Bitmap getBitmap(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		if (memoryCache.containsKey(key)) {
			SoftReference<Bitmap> softRef = memoryCache.get(key);
			Bitmap bitmap = softRef.get();
			if (null != bitmap) {
				return bitmap;
			} else {
				// A cleared soft reference is dropped, so the next lookup skips it.
				memoryCache.remove(key);
			}
		}

		// Only memory is checked here. The disk copy is read by the loader thread through
		// getDiskBitmap.
		return null;
	}

	/**
	 * 添加图片缓存
	 * 
	 * @param key - 图片缓存的key
	 * @param bitmap - 图片
	 * @param savedToDisk - 是否同时保存到磁盘
	*/
	public void putBitmap(String key, Bitmap bitmap, boolean savedToDisk) {
		memoryCache.put(key, new SoftReference<Bitmap>(bitmap));
		if (diskCacheEnabled && savedToDisk) {
			try {
				// The file name is the cache key. A failed save is only logged, and the memory
				// entry stays.
				BitmapUtils.saveBitmap(bitmap, cacheDir + key);
			} catch (IOException e) {
				LogUtil.warn(e.getMessage(), e);
			}
		}
	}

	/**
	 * 获取图片磁盘缓存
	 * 
	 * @param key - 图片缓存的key
	 * @return 图片磁盘缓存, 如果不存在则返回null
	*/
	public Bitmap getDiskBitmap(String key) {
		if (TextUtils.isEmpty(key) || !diskCacheEnabled) {
			return null;
		}

		String filePath = cacheDir + key;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);

		return bitmap;
	}
}
