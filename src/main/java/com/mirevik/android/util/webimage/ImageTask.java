/*
 * Carries one image request from WebImageView through the loader queue to the worker thread: the
 * URL to download, the key for cache lookups, and the target view with its activity for display.
 */
package com.mirevik.android.util.webimage;

import android.app.Activity;

import java.io.Serializable;

/**
 * 用于异步加载图片的对象
 * 
*/
public class ImageTask implements Serializable {
	private String url;
	private String cacheKey;
	private WebImageView imageView;
	private Activity activity;

	public ImageTask(String url, String cacheKey, WebImageView imageView,
			Activity activity) {
		super();
		this.url = url;
		this.cacheKey = cacheKey;
		this.imageView = imageView;
		this.activity = activity;
	}

	public String getUrl() {
		return url;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public WebImageView getImageView() {
		return imageView;
	}

	public Activity getActivity() {
		return activity;
	}
}
