package com.mirevik.android.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP POST 工具类
 */
public final class HttpUtil {
	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private static final String LINE_END = "\r\n";

	private HttpUtil() {
	}

	/**
	 * Posts the parameters to the url and returns the response body (UTF-8). Without files the body
	 * is application/x-www-form-urlencoded; with files it is multipart/form-data, each file value
	 * being a byte[] or a File sent under its map key. Null parameter values are sent empty.
	 * 
	 * @throws IOException
	 *             on connection failure or a response status other than 2xx
	 */
	public static String post(String url, Map<String, ?> params, Map<String, ?> files) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Charset", CHARSET);

			byte[] body;
			if (files == null || files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				body = encodeForm(params);
			} else {
				String boundary = "----MirevikBoundary" + System.currentTimeMillis();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				body = encodeMultipart(params, files, boundary);
			}
			conn.setFixedLengthStreamingMode(body.length);

			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				out.close();
			}

			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from " + url);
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

	private static byte[] encodeForm(Map<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), CHARSET));
				sb.append('=');
				sb.append(URLEncoder.encode(valueOf(entry.getValue()), CHARSET));
			}
		}
		return sb.toString().getBytes(CHARSET);
	}

	private static byte[] encodeMultipart(Map<String, ?> params, Map<String, ?> files, String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				StringBuilder part = new StringBuilder();
				part.append("--").append(boundary).append(LINE_END);
				part.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
				part.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
				part.append(LINE_END);
				part.append(valueOf(entry.getValue())).append(LINE_END);
				out.write(part.toString().getBytes(CHARSET));
			}
		}
		for (Map.Entry<String, ?> entry : files.entrySet()) {
			Object value = entry.getValue();
			byte[] data;
			String fileName;
			if (value instanceof File) {
				File file = (File) value;
				fileName = file.getName();
				FileInputStream in = new FileInputStream(file);
				try {
					data = readAll(in);
				} finally {
					in.close();
				}
			} else if (value instanceof byte[]) {
				fileName = entry.getKey();
				data = (byte[]) value;
			} else {
				// Nothing to upload under this key.
				continue;
			}
			StringBuilder part = new StringBuilder();
			part.append("--").append(boundary).append(LINE_END);
			part.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"; filename=\"").append(fileName).append("\"").append(LINE_END);
			part.append("Content-Type: application/octet-stream").append(LINE_END);
			part.append(LINE_END);
			out.write(part.toString().getBytes(CHARSET));
			out.write(data);
			out.write(LINE_END.getBytes(CHARSET));
		}
		out.write(("--" + boundary + "--" + LINE_END).getBytes(CHARSET));
		return out.toByteArray();
	}

	private static String valueOf(Object value) {
		return value == null ? "" : value.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 8];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
