package com.cydatra.android.community.http;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.mirevik.android.util.LogUtil;

class CancelKeyListener implements DialogInterface.OnKeyListener {

	final LocationTask task;

	CancelKeyListener(final LocationTask task) {
		super();
		this.task = task;

	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (4 == keyCode) {
			LogUtil.error("----------------");
			task.dismissDialog();
			this.task.sendCancelled();
		}
		return true;
	}
}
