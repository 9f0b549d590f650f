/*
 * Closes the property screen when its close button is tapped, by finishing the activity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class PropertyCloseClickListener implements View.OnClickListener {
	final PropertyActivity activity;

	PropertyCloseClickListener(PropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
