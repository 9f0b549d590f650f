/*
 * Shows the shop's stored licence picture and lets the user replace it through the crop flow of
 * PhotoCropActivity, whose shared state (options, originalView, hasPicture, bitmap) this class
 * sets and reads. onCreate runs initState (crop options, picture loading, title bar) and then
 * bindClick. saveIdCard uploads the picked bitmap as a file, and confirmExit asks before leaving
 * once a picture has been picked.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.photo.CropOptions;
import com.cydatra.android.community.photo.PhotoCropActivity;
import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.HashMap;
import java.util.Map;

public class ShopIdCardAddActivity extends PhotoCropActivity {
	@DbField(sortIndex = R.id.add_idcard_pic_btn)
	private WebImageView idCardPicView;
	private int defaultPicRes = R.drawable.loading_store_pic;
	private String picPath = "";
	/**
	 * Set to true just before the upload task starts.
	 */
	boolean saving = false;

	private void initState() {
		options = new CropOptions("false");
		loadPic();
		initTitleBar();
	}

	private void initTitleBar() {
		setTitleRes(R.string.title_idcard_manager);
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new ShopIdCardAddBackListener(this));
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_save, new ShopIdCardAddNextListener(this));

	}

	private void loadPic() {

		// The path comes from the holder's getStoreName value. A leading "/" is kept as is;
		// otherwise one is inserted, so "a.jpg" and "/a.jpg" give the same address. A blank path
		// loads nothing and keeps the background.
		picPath = StoreDetailHolder.getInstance(this).getStoreName();
		if (!CommonUtils.isBlank(picPath)) {
			idCardPicView.setBackgroundResource(0);
			if (picPath.startsWith("/"))
				idCardPicView.loadImage(this, "http://data.shopapp.example/res/storelicense"
						+ picPath, defaultPicRes);
			else
				idCardPicView.loadImage(this, "http://data.shopapp.example/res/storelicense/"
						+ picPath, defaultPicRes);
		}
	}

	private void bindClick() {
		// the picked photo shows in the ID card view (PhotoCropActivity.onOriginalPicked)
		originalView = idCardPicView;
		idCardPicView.setOnClickListener(new ShopIdCardAddPhotoListener(this));
	}

	@SuppressWarnings("unchecked")
	final void saveIdCard() {
		// Without a newly picked picture there is nothing to upload, so the screen just closes.
		if (!hasPicture) {
			this.finish();
			return;
		}
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("userPhone", getCommunityState().getUserPhone());
		// Only a live bitmap is sent; otherwise nothing happens and the screen stays open.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap = BitmapUtils.compress(bitmap, 80);
			Map<String, Object> files = new HashMap<String, Object>();
			// The file data is built before recycle, because a recycled bitmap can no longer be
			// read.
			files.put("file", BitmapUtils.toFileData(bitmap));
			if (bitmap != null) {
				bitmap.recycle();
			}
			HttpRequest request = new HttpRequest("http://data.shopapp.example/gateway/store/saveLicence",
					parameter, files);
			HttpTask task = new HttpTask(
					this,
					R.string.shop_register_manager_save_id_pic_ing,
					R.string.shop_register_manager_save_id_pic_success,
					R.string.shop_register_manager_save_id_pic_fail,
					new ShopIdCardAddResultCallback(this));
			saving = true;
			task.execute(request);
		}
	}

	final void confirmExit() {
		if (hasPicture) {
			new ConfirmDialogHelper().showConfirmDialog(this,
					R.string.tv_text_soft_tips,
					R.string.tv_text_is_saved_after_changed,
					R.string.btn_text_confirm, R.string.btn_text_cancel,
					new ShopIdCardAddExitDialogListener(this));

		} else
			ShopIdCardAddActivity.this.finish();
	}

	private void init() {
		initState();
		bindClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_register_add_idcard_pic);
		injectViews();
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed to run the exit check; other keys go to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
