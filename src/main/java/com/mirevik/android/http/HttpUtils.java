package com.mirevik.android.http;

import com.mirevik.android.net.HttpUtil;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP 请求工具类
 */
public final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * POST 请求，返回响应内容；files 为 null 时以表单提交
	 */
	public static String request(String url, Map<String, Object> params, Map<String, Object> files) throws IOException {
		return HttpUtil.post(url, params, files);
	}
}
