package com.cydatra.android.community.http;

import com.mirevik.android.app.GlobalApplication;
import com.mirevik.android.task.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载启动封面图片任务
 * 
 */
public class SplashImageTask implements Task {

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream outStream = null;
		File file = null;
		boolean done = false;
		try {
			URL url = new URL("http://data.service.example/res/cover.png");// 抓取图片网址
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);// 设置超时间为5秒
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				inStream = conn.getInputStream();
				file = new File(GlobalApplication.getInstance().getFilesDir(), "launcher.png");
				outStream = new FileOutputStream(file);
				// -----------开始把流里面的东西写入到文件---------------------------------
				byte[] buffer = new byte[1024 * 8];// 存放循环读取的内容
				while (true) {
					// 循环读取
					int len = inStream.read(buffer, 0, buffer.length);
					// 如果等于-1说明读到流的末尾
					if (len == -1) {
						break;
					}
					outStream.write(buffer, 0, len);// 写入文件
				}
				outStream.close();
				done = true;
				inStream.close();
			}
		} catch (Exception e) {
		} finally {
			try {
				if (outStream != null) outStream.close();
			} catch (Exception e) {
			}
			try {
				if (inStream != null) inStream.close();
			} catch (Exception e) {
			}
			if (conn != null) conn.disconnect();
			if (!done && file != null) file.delete();
		}
	}
}
