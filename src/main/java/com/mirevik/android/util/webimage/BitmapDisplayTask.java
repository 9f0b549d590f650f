/*
 * Applies a downloaded bitmap to its WebImageView on the UI thread. ImageLoaderThread builds one
 * task per image and posts it through Activity.runOnUiThread, because the download runs on a
 * worker thread that may not touch views. The run method picks a crop or rounded-crop helper from
 * the activity's class and the view's id, then sets the bitmap on the view.
 */
package com.mirevik.android.util.webimage;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.communitykg.R;

/**
 * 显示对应的bitmap到imageView上，由于安卓的消息机制导致下载与显示的逻辑不能在一起<br>
 * 
*/
class BitmapDisplayTask implements Runnable {
	final ImageLoaderThread loader;
	private final WebImageView imageView;
	final private Activity activity;
	final private Bitmap bitmap;

	BitmapDisplayTask(ImageLoaderThread loader, WebImageView imageView,
			Activity activity, Bitmap bitmap) {
		this.loader = loader;
		this.imageView = imageView;
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// The branches mirror the cached-image path in WebImageView.loadImage, so a ratio changed
		// here must also change there; activities and ids not listed get no helper call.
		if (imageView != null) {
			if (activity instanceof com.cydatra.android.community.activity.ShopIdCardAddActivity) {
				BitmapUtils.applyBitmap(activity, bitmap, imageView);
				imageView.setBackgroundResource(0);
			}
			else if (activity instanceof com.cydatra.android.community.activity.HomeFragmentNewActivity) {
			    int id = imageView.getId();
				if (R.id.home_gallery_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 32, 9);
				} else if (R.id.bottom_banner_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 2, 1);
				} else if (R.id.banner1_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 64, 15);
				} else if (R.id.banner2_1_iv == id || R.id.banner2_2_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, imageView, 32, 15);
				} else if (R.id.banner3_2_iv == id || R.id.banner3_3_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, imageView, 32, 15);
				} else if (R.id.banner3_1_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, imageView, 16, 15);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StorePriceNewActivity) {
				int id = imageView.getId();
				// Prepending "" turns a null tag into "null", so a view without a tag skips the
				// 3:2 crop instead of throwing.
				if (R.id.priceImage_iv == id && "big".equals(""+imageView.getTag())) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 3, 2);
				} else if (R.id.discount_iv == id) {
					BitmapUtils.applyBitmap(activity, bitmap, imageView);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StorePriceDetailActivity) {
				int id = imageView.getId();
				if (R.id.priceImage_iv == id && "big".equals(""+imageView.getTag())) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 3, 2);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StoreListNewActivity) {
				int id = imageView.getId();
				if (R.id.thumb_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, imageView, 2, 1);
				}
			}
			// Runs after whichever branch matched, or none, so the bitmap passed in is set on the
			// view last.
			imageView.setImageBitmap(bitmap);
		}
	}
}
