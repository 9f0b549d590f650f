package com.mirevik.android.util.webimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.LogUtil;

/**
 * 支持从Web异步加载图片的ImageView
 * 
*/
public class WebImageView extends ImageView {
	boolean savedToDisk = true;
	
	public WebImageView(Context context) {
		this(context, null);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 使用ImageLoader从Web异步加载图片
	 * 
	 * @param activity - 当前activity
	 * @param url - 图片的URL
	*/
	public void loadImage(Activity activity, String url) {
		loadImage(activity, url, 0);
	}
	
	/**
	 * 使用ImageLoader从Web异步加载图片
	 * 
	 * @param activity - 当前activity
	 * @param url - 图片的URL
	 * @param defaultImage - 图片的默认图
	*/
	public void loadImage(Activity activity, String url, int defaultImage){
		// The same key is used for the memory lookup here and is passed to the loader, which also
		// uses it as the disk file name.
		String cacheKey = CommonUtils.toCacheKey(url);
		
		Bitmap bitmap = ImageCache.getInstance().getBitmap(cacheKey);
		// On a miss the default image shows only for a resource id above 0. With 0 the view keeps
		// what it shows until the queued download is displayed.
		if (bitmap == null) {
		  LogUtil.debug("getImageFromCache null");
			if (defaultImage > 0) {
				setImageResource(defaultImage);
			}
			
			//start loading thread
			ImageLoader.getInstance().load(activity, this, url, cacheKey);
		} else {
			LogUtil.debug("图片宽度：" + bitmap.getWidth() + ",图片高度：" + bitmap.getHeight());
			
			// These branches repeat the ones in BitmapDisplayTask.run. Change both together so
			// cached and downloaded images are shaped alike.
			if (activity instanceof com.cydatra.android.community.activity.ShopIdCardAddActivity) {
				setBackgroundResource(0);
				BitmapUtils.applyBitmap(activity, bitmap, this);
			}
			else if (activity instanceof com.cydatra.android.community.activity.HomeFragmentNewActivity) {
				setBackgroundResource(0);
			    int id = getId();
				if (R.id.home_gallery_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 32, 9);
				} else if (R.id.bottom_banner_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 2, 1);
				} else if (R.id.banner1_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 64, 15);
				} else if (R.id.banner2_1_iv == id || R.id.banner2_2_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, this, 32, 15);
				} else if (R.id.banner3_2_iv == id || R.id.banner3_3_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, this, 32, 15);
				} else if (R.id.banner3_1_iv == id) {
					BitmapUtils.cropToRatioRounded(activity, bitmap, this, 16, 15);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StorePriceNewActivity) {
				int id = getId();
				// Concatenating with "" turns a null tag into "null", so the check never throws
				// and matches only a tag whose text is "big".
				if (R.id.priceImage_iv == id && "big".equals(""+getTag())) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 3, 2);
				} else if (R.id.discount_iv == id) {
					BitmapUtils.applyBitmap(activity, bitmap, this);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StorePriceDetailActivity) {
				int id = getId();
				if (R.id.priceImage_iv == id && "big".equals(""+getTag())) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 3, 2);
				}
			} else if (activity instanceof com.cydatra.android.community.activity.StoreListNewActivity) {
				int id = getId();
				if (R.id.thumb_iv == id) {
					BitmapUtils.cropToRatio(activity, bitmap, this, 2, 1);
				}
			}
			
			// This runs for every activity, including ones with no branch above.
			setImageBitmap(bitmap);
		}
	}
	
	/**
	 * 是否需要保存图片缓存到磁盘
	 * 
	 * @param savedToDisk - 是否保存
	 */
	public void setSavedToDisk(boolean savedToDisk) {
		this.savedToDisk = savedToDisk;
	}
}
