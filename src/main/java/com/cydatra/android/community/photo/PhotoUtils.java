package com.cydatra.android.community.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.mirevik.android.app.GlobalApplication;
import com.mirevik.android.util.LogUtil;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照、选图、裁剪的Intent与结果处理。请求码：1 选图、2 选图并裁剪、3 拍照、4 拍照后裁剪，5 为内部的裁剪
 */
public class PhotoUtils {

	/**
	 * 选图（不裁剪）
	 */
	public static final int REQUEST_PICK = 1;
	/**
	 * 选图并裁剪
	 */
	public static final int REQUEST_PICK_CROP = 2;
	/**
	 * 拍照（不裁剪）
	 */
	public static final int REQUEST_TAKE = 3;
	/**
	 * 拍照后裁剪
	 */
	public static final int REQUEST_TAKE_CROP = 4;
	/**
	 * 裁剪
	 */
	public static final int REQUEST_CROP = 5;

	/**
	 * 图片输出文件：应用的外部缓存目录（没有时用内部缓存目录）下以时间命名的jpg
	 */
	public static Uri createOutputUri() {
		File dir = null;
		GlobalApplication app = GlobalApplication.getInstance();
		if (app != null) {
			dir = app.getExternalCacheDir();
			if (dir == null) {
				dir = app.getCacheDir();
			}
		}
		if (dir == null) {
			dir = Environment.getExternalStorageDirectory();
		}
		File photoDir = new File(dir, "photo");
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}
		return Uri.fromFile(new File(photoDir, "crop_" + System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * 从相册选一张图片
	 */
	public static Intent buildPickIntent(CropOptions options) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(options.mimeType);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/**
	 * 从相册选图并直接裁剪，裁剪结果写入options.outputUri
	 */
	public static Intent buildAlternatePickIntent(CropOptions options) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType(options.mimeType);
		putCropExtras(intent, options);
		return intent;
	}

	/**
	 * 拍照，照片写入outputUri
	 */
	public static Intent buildCaptureIntent(Uri outputUri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		return intent;
	}

	/**
	 * 裁剪source，结果写入options.outputUri
	 */
	static Intent buildCropIntent(Uri source, CropOptions options) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, options.mimeType);
		putCropExtras(intent, options);
		return intent;
	}

	private static void putCropExtras(Intent intent, CropOptions options) {
		intent.putExtra("crop", "true");
		if (options.fixAspect) {
			intent.putExtra("aspectX", options.aspectX);
			intent.putExtra("aspectY", options.aspectY);
		}
		intent.putExtra("outputX", options.outputWidth);
		intent.putExtra("outputY", options.outputHeight);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", options.outputFormat);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, options.outputUri);
	}

	/**
	 * 处理拍照、选图、裁剪的结果，并回调activity
	 */
	public static void handleActivityResult(PhotoCropActivity activity, int requestCode, int resultCode, Intent data) {
		CropOptions options = activity.getOptions();
		if (options == null || requestCode < REQUEST_PICK || requestCode > REQUEST_CROP) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			if (requestCode == REQUEST_CROP || requestCode == REQUEST_PICK_CROP) {
				activity.onCropReset();
			}
			return;
		}
		switch (requestCode) {
		case REQUEST_PICK:
			if (data == null || data.getData() == null) {
				activity.onCropFailed("no picture picked");
			} else {
				activity.onOriginalPicked(data.getData());
			}
			break;
		case REQUEST_TAKE:
			activity.onOriginalPicked(options.outputUri);
			break;
		case REQUEST_TAKE_CROP:
			startCrop(activity, options.outputUri, options);
			break;
		case REQUEST_PICK_CROP:
			// 裁剪结果已写入outputUri；只返回了原图时再裁剪一次
			if (exists(options.outputUri)) {
				activity.onCropped(options.outputUri);
			} else if (data != null && data.getData() != null) {
				startCrop(activity, data.getData(), options);
			} else {
				activity.onCropFailed("no picture picked");
			}
			break;
		case REQUEST_CROP:
			if (exists(options.outputUri)) {
				activity.onCropped(options.outputUri);
			} else {
				activity.onCropFailed("crop output missing");
			}
			break;
		default:
			break;
		}
	}

	private static void startCrop(PhotoCropActivity activity, Uri source, CropOptions options) {
		try {
			activity.startActivityForResult(buildCropIntent(source, options), REQUEST_CROP);
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
			activity.onCropFailed(e.getMessage());
		}
	}

	private static boolean exists(Uri uri) {
		if (uri == null) {
			return false;
		}
		if ("file".equals(uri.getScheme())) {
			File file = new File(uri.getPath());
			return file.exists() && file.length() > 0;
		}
		return true;
	}

	/**
	 * 删除Uri指向的本地文件
	 */
	public static void deleteUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			File file = new File(uri.getPath());
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 解码Uri指向的图片，失败时返回null
	 */
	public static Bitmap loadBitmap(Activity activity, Uri uri) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = activity.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static Bitmap decodeBitmap(Activity activity, Uri uri) {
		return loadBitmap(activity, uri);
	}
}
