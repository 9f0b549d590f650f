package com.cydatra.android.community.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 备注输入框不接受回车换行
 */
class EnterKeyEditorActionListener implements TextView.OnEditorActionListener {
	final OrderRemarksActivity owner;

	EnterKeyEditorActionListener(OrderRemarksActivity orderRemarksActivity) {
		this.owner = orderRemarksActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 66 is the enter key code
		return event != null && event.getKeyCode() == 66;
	}
}
