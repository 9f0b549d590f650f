/*
 * Edits a service description passed in as the "serviceDesc" extra, and on back or the left button
 * asks for confirmation only if the text has changed. desc holds the last saved, trimmed text and
 * originalDesc the starting value; confirmExit must call saveDesc before hasChanged so the
 * comparison uses the current edit text.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

public class ShopRegisterServiceDescActivity extends BaseActivity {

	String desc;
	private String originalDesc;

	@DbField(sortIndex = R.id.service_introduction_et)
	private MyEditText descEditText;

	private void init() {
		loadDesc();
		initExtras();
	}

	private void loadDesc() {
		initTitleBar();
		desc = this.getIntent().getStringExtra("serviceDesc");
		originalDesc = desc;
		descEditText.setText(desc);
		// Focus is cleared so the field does not start in editing mode when the screen opens.
		descEditText.clearFocus();
	}

	private void initTitleBar() {
		setTitleRes(R.string.title_shop_service_desc);
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new ShopRegisterServiceDescUpdateListener(this));
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_confirm,
				new ShopRegisterServiceDescConfirmListener(this));
	}

	private void initExtras() {
	}

	/**
	 * Saving first matters: without it hasChanged would compare against the stale desc loaded from
	 * the intent.
	 */
	final void confirmExit() {
		saveDesc();
		if (this.hasChanged()) {
			new ConfirmDialogHelper().showConfirmDialog(this,
					R.string.tv_text_soft_tips,
					R.string.tv_text_is_saved_after_changed,
					R.string.btn_text_confirm,
					R.string.btn_text_cancel,
					new ShopRegisterServiceDescExitConfirmListener(this));
		} else {
			finish();
		}
	}

	final boolean hasChanged() {
		// A null original becomes "", so with no extra and an empty field the result is "" equals
		// "" and the screen just finishes.
		originalDesc = CommonUtils.nullToEmpty(originalDesc);
		return !originalDesc.equals(desc);
	}

	final void saveDesc() {
		// Trimming means whitespace-only edits count as no change: original "abc" and field "  abc
		// " compare equal.
		desc = descEditText.getText().toString().trim();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_register_service_desc);
		injectViews();
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			confirmExit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
