package com.cydatra.android.community.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirevik.android.util.webimage.WebImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：压缩、编码、保存、下载，以及按比例显示到WebImageView
 */
public class BitmapUtils {

	/**
	 * 圆角半径（dp）
	 */
	private static final int CORNER_RADIUS_DP = 4;

	/**
	 * 按quality压缩为JPEG后重新解码；bitmap为null时返回null
	 */
	public static Bitmap compress(Bitmap bitmap, int quality) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		byte[] data = out.toByteArray();
		Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
		return result == null ? bitmap : result;
	}

	public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
		return compress(bitmap, quality);
	}

	/**
	 * JPEG（质量100）字节
	 */
	public static byte[] toBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 上传用的文件内容（JPEG字节）
	 */
	public static byte[] toFileData(Bitmap bitmap) {
		return toBytes(bitmap);
	}

	/**
	 * 文件内容的Base64编码；文件不存在或读取失败时返回空串
	 */
	public static String encodeImage(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 保存图片：路径以 .jpg/.jpeg 结尾时存为JPEG，否则存为PNG
	 */
	public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
		if (bitmap == null) {
			throw new IOException("bitmap is null: " + path);
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		String lower = path.toLowerCase();
		Bitmap.CompressFormat format = (lower.endsWith(".jpg") || lower.endsWith(".jpeg"))
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(format, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 下载url的内容保存到path
	 */
	public static void download(String url, String path) throws IOException {
		if (CommonUtils.isBlank(url)) {
			throw new IOException("empty url");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " " + url);
			}
			File file = new File(path);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8 * 1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.flush();
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 从Uri解码图片，按屏幕大小缩小采样
	 */
	public static Bitmap decodeUri(Uri uri, Activity activity) throws IOException {
		int[] screen = CommonUtils.getScreenSize(activity);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = activity.getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= screen[0] && options.outHeight / (sample * 2) >= screen[1]) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		in = activity.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 原样显示：宽度不变，高度按图片比例
	 */
	public static void applyBitmap(Activity activity, Bitmap bitmap, WebImageView view) {
		if (bitmap == null || bitmap.getWidth() == 0) {
			return;
		}
		int width = viewWidth(activity, view);
		setSize(view, width, width * bitmap.getHeight() / bitmap.getWidth());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * 按宽:高 = ratioX:ratioY 显示，图片居中裁剪
	 */
	public static void cropToRatio(Activity activity, Bitmap bitmap, WebImageView view, int ratioX, int ratioY) {
		if (ratioX <= 0 || ratioY <= 0) {
			return;
		}
		int width = viewWidth(activity, view);
		setSize(view, width, width * ratioY / ratioX);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * 同cropToRatio，并裁成圆角
	 */
	public static void cropToRatioRounded(Activity activity, Bitmap bitmap, WebImageView view, int ratioX,
			int ratioY) {
		cropToRatio(activity, bitmap, view, ratioX, ratioY);
		view.setOutlineProvider(new RoundedOutlineProvider(CommonUtils.dpToPx(CORNER_RADIUS_DP, activity)));
		view.setClipToOutline(true);
	}

	/**
	 * 图片完整显示在控件内（保持比例）
	 */
	public static void fitToView(Activity activity, Bitmap bitmap, WebImageView view) {
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setAdjustViewBounds(true);
		if (bitmap != null && bitmap.getWidth() > 0) {
			int width = viewWidth(activity, view);
			setSize(view, width, width * bitmap.getHeight() / bitmap.getWidth());
		}
	}

	/**
	 * 以height（像素）为控件高度，图片按比例完整显示
	 */
	public static void fitToViewWithMode(Activity activity, Bitmap bitmap, WebImageView view, int height) {
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (height > 0) {
			setSize(view, viewWidth(activity, view), height);
		}
	}

	/**
	 * 控件宽度：已布局时用实际宽度，否则用布局参数中的宽度，都没有时用屏幕宽度
	 */
	private static int viewWidth(Activity activity, ImageView view) {
		if (view.getWidth() > 0) {
			return view.getWidth();
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null && lp.width > 0) {
			return lp.width;
		}
		return CommonUtils.getScreenWidth(activity);
	}

	private static void setSize(ImageView view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, height);
		} else {
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}
}
