package com.cydatra.android.community.http;

import java.util.Map;

/**
 * 网络请求
 * 
 */
public class HttpRequest {
	/**
	 * 请求地址
	 */
	private String url;
	/**
	 * 请求参数
	 */
	private Map<String, ?> params;
	/**
	 * 上传文件 (名称 - 文件内容)
	 */
	private Map<String, ?> files;

	public HttpRequest(String url, Map<String, ?> params) {
		this(url, params, null);
	}

	public HttpRequest(String url, Map<String, ?> params, Map<String, ?> files) {
		this.url = url;
		this.params = params;
		this.files = files;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, ?> getParams() {
		return params;
	}

	public Map<String, ?> getFiles() {
		return files;
	}
}
