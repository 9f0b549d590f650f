package com.cydatra.android.community.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 服务手机号输入监听：记下号码并更新两个号码框的提示。
 */
class PhoneTextWatcher implements TextWatcher {

	final ShopRegisterFileActivity activity;

	PhoneTextWatcher(ShopRegisterFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phone1 = s.toString().trim();
		activity.updateHints();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
