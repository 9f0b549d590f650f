/*
 * Lets the user recommend a store by submitting a photo and an optional phone number. The page
 * builds on PhotoCropActivity: initPage sets the inherited crop fields so that a picked photo ends
 * up in imageView and the inherited bitmap. The submit button runs submitStore, which checks the
 * inputs, compresses the photo and uploads it with the form fields in one HttpTask. Both the back
 * key and the left button lead to confirmExit, which asks before leaving once there is something
 * to lose.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.photo.CropOptions;
import com.cydatra.android.community.photo.PhotoCropActivity;
import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐商家页面
 */
public class RecommStoreActivity extends PhotoCropActivity {
	
	
	@DbField(id = R.id.take_pic_layout)
	private LinearLayout takePicLayout;
	@DbField(id = R.id.image_iv)
	WebImageView imageView;
	@DbField(id = R.id.phone_et)
	MyEditText phoneEdit;
	
	
	private String phone;
	
	/**
	 * 退出页面确认
	 */
	final void confirmExit() {
		// phone is only assigned in submitStore, so before a first submit the choice depends on
		// bitmap alone.
		if (CommonUtils.isEmpty(phone) && bitmap == null) {
			finish();
			
		} else {
			new ConfirmDialogHelper().showConfirmDialog(this,
					R.string.tv_text_soft_tips, R.string.tv_text_save_recomm_store,
					R.string.btn_text_confirm, R.string.btn_text_cancel,
					new RecommStoreDialogListener(this));
		}
	}
	
	
	private void initPage() {
		// These inherited fields turn on cropping and route the result to imageView.
		cropEnabled = true;
		originalView = imageView;
		options = new CropOptions("false");
		// The crop setting is 190 dp converted to pixels for this screen.
		aspectMode = CommonUtils.dp2px(190, this);
		
		CommonUtils.hideKeyboard(this);
		
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new RecommStoreClickListener(this));

		setTitleRes(R.string.title_recomm_store);
		
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_commit,
				new RecommStoreSubmitClickListener(this));
	}
	
	private void bindEvents() {
		takePicLayout.setOnClickListener(new RecommStoreAddClickListener(this));
	}
	

	/**
	 * 提交推荐商家
	 */
	final void submitStore() {
		// A photo is required; without one nothing is sent.
		if (this.bitmap == null) {
			CommonUtils.showToast(this, "请上传照片");
			
			return;
		
		} else {
			// The compressed bitmap replaces the original, so each further submit compresses the
			// result again.
			bitmap = BitmapUtils.compressBitmap(this.bitmap, 80);
		}
		
		phone = phoneEdit.getText().toString().trim();
		// An empty phone number is accepted; a non-empty one must pass CommonUtils.isPhoneNumber.
		if (!CommonUtils.isEmpty(phone)
				&& !CommonUtils.isPhoneNumber(phone)) {
			CommonUtils.showToast(this, "请输入正确格式的电话");
			return;
		}
		
		String url = "http://data.community.example/gateway/recommstore/save";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("storeName", phone);
		params.put("phone", phone);
		params.put("userCode", this.getUserState().getUserCode());
		
		byte[] bytes = BitmapUtils.toBytes(this.bitmap);
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		// The photo bytes travel as the "file" part next to the text parameters.
		files.put("file", bytes);

		HttpRequest request = new HttpRequest(url, params,
				files);
		HttpTask task = new HttpTask(this, 0, 0,
				R.string.message_save_fail,
				new RecommStoreUploadCallback(this));
		task.execute(request);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recomm_store);
		
		
		injectViews();
		initPage();
		bindEvents();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			confirmExit();
			
			// Back always goes through confirmExit and is never passed to super.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
