/*
 * Closes the price list screen when the close button is tapped, by finishing the activity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class PriceListCloseClickListener implements View.OnClickListener {
	final PriceListActivity activity;

	PriceListCloseClickListener(PriceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
