package com.cydatra.android.community.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cydatra.android.community.parser.CodeCheckParser;
import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.net.HttpUtil;
import com.mirevik.android.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求任务：发送请求，检查结果编码，解析数据后在主线程回调
 * 
 */
public class HttpTask extends AsyncTask<HttpRequest, Void, IndexedValue> {
	/**
	 * 网络错误
	 */
	private static final int CODE_NETWORK_ERROR = -3;
	/**
	 * 返回数据无法解析
	 */
	private static final int CODE_PARSE_ERROR = -1;

	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT = 15 * 1000;

	private Activity activity;
	/**
	 * 加载中提示 (<=0：不显示)
	 */
	private int loadingMsgRes;
	/**
	 * 成功提示 (<=0：不显示)
	 */
	private int successMsgRes;
	/**
	 * 失败提示 (<=0：不显示)
	 */
	private int failMsgRes;
	/**
	 * 请求编号，原样回传
	 */
	private int requestId;
	private HttpResultCallback callback;
	/**
	 * 请求方式 0：POST 1：GET
	 */
	private int requestMode;

	private ProgressDialog progressDialog;

	public HttpTask(Activity activity, int loadingMsgRes, int successMsgRes, int failMsgRes, HttpResultCallback callback) {
		this(activity, loadingMsgRes, successMsgRes, failMsgRes, 0, callback);
	}

	public HttpTask(Activity activity, int loadingMsgRes, int successMsgRes, int failMsgRes, int requestId, HttpResultCallback callback) {
		super();
		this.activity = activity;
		this.loadingMsgRes = loadingMsgRes;
		this.successMsgRes = successMsgRes;
		this.failMsgRes = failMsgRes;
		this.requestId = requestId;
		this.callback = callback;
	}

	/**
	 * 设置请求方式
	 * 
	 * @param requestMode
	 *            0：POST 1：GET
	 */
	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
	}

	/**
	 * 设置请求方式
	 * 
	 * @param mode
	 *            0：POST 1：GET
	 */
	public void setMode(int mode) {
		this.requestMode = mode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (loadingMsgRes > 0 && activity != null && !activity.isFinishing()) {
			try {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				progressDialog.setMessage(activity.getString(loadingMsgRes));
				progressDialog.show();
			} catch (Exception e) {
				LogUtil.warn(e.getMessage(), e);
			}
		}
	}

	@Override
	protected IndexedValue doInBackground(HttpRequest... requests) {
		if (requests == null || requests.length == 0 || requests[0] == null) {
			return new IndexedValue(CODE_PARSE_ERROR, null);
		}
		return load(activity, requests[0], requestMode);
	}

	/**
	 * 同步执行请求并解析结果 (在后台线程调用)
	 * 
	 * @param context
	 *            上下文
	 * @param request
	 *            请求
	 * @param requestMode
	 *            0：POST 1：GET
	 * @return 结果编码及数据
	 */
	static IndexedValue load(Context context, HttpRequest request, int requestMode) {
		String body;
		try {
			body = send(request, requestMode);
		} catch (IOException e) {
			LogUtil.warn("request fail: " + request.getUrl(), e);
			return new IndexedValue(CODE_NETWORK_ERROR, null);
		}
		try {
			IndexedValue value = new CodeCheckParser(ResponseParsers.forRequest(request)).parse(context, body);
			if (value == null) {
				return new IndexedValue(CODE_PARSE_ERROR, null);
			}
			return value;
		} catch (Exception e) {
			LogUtil.warn("parse fail: " + request.getUrl(), e);
			return new IndexedValue(CODE_PARSE_ERROR, null);
		}
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	@Override
	protected void onPostExecute(IndexedValue result) {
		dismissDialog();
		if (result == null) {
			return;
		}
		int code = result.getIndex();
		if (code == 1) {
			showToast(successMsgRes);
		} else {
			showToast(failMsgRes);
		}
		if (callback != null) {
			callback.onResult(requestId, code, result.getValue());
		}
	}

	private void dismissDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
		progressDialog = null;
	}

	private void showToast(int msgRes) {
		if (msgRes > 0 && activity != null) {
			Toast.makeText(activity, msgRes, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 发送请求，返回响应内容
	 */
	private static String send(HttpRequest request, int requestMode) throws IOException {
		if (requestMode != 1) {
			return HttpUtil.post(request.getUrl(), request.getParams(), request.getFiles());
		}
		String url = request.getUrl();
		String query = encodeParams(request.getParams());
		if (query.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("GET");
		prepare(conn);
		try {
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " " + request.getUrl());
			}
			InputStream in = conn.getInputStream();
			try {
				return new String(readAll(in), CHARSET);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static void prepare(HttpURLConnection conn) {
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
	}

	private static String encodeParams(Map<String, ?> params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (entry.getKey() == null) {
					continue;
				}
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(entry.getKey(), CHARSET));
				builder.append('=');
				builder.append(URLEncoder.encode(toText(entry.getValue()), CHARSET));
			}
		}
		return builder.toString();
	}

	private static String toText(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8 * 1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
