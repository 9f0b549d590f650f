/*
 * On a tap, asks the user to confirm cancelling the order. The dialog's answer goes to
 * PayCancelDialogListener, which is given this listener so it can reach the activity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;

/**
 * 取消订单操作
 */
class PayCancelClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayCancelClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Taps for which CommonUtils.isFastClick returns true open no dialog.
		if(!CommonUtils.isFastClick()) {
			new ConfirmDialogHelper().showConfirmDialog(activity, R.string.tv_text_soft_tips, R.string.order_detail_pay_cancel, R.string.btn_text_confirm, R.string.btn_text_cancel_not, new PayCancelDialogListener(this));
		}
	}
}
