/*
 * Cancels the order through the activity only when the user confirms the cancel dialog; declining
 * does nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

/**
 * 提示用户是否要取消订单，点击确定后取消订单。
 */
class PayCancelDialogListener implements ConfirmResultListener  {
	final PayCancelClickListener parent;
	
	PayCancelDialogListener(PayCancelClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(boolean confirmed) {
		if(confirmed) {
			parent.activity.cancelOrder();
		}
	}
}
