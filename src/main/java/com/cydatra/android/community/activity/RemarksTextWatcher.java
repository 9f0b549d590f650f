package com.cydatra.android.community.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备注输入监听：随输入更新页面的备注内容。
 */
class RemarksTextWatcher implements TextWatcher {

	final OrderRemarksActivity activity;

	RemarksTextWatcher(OrderRemarksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.readRemarks();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
