/*
 * Opens the activity's image chooser with the arguments 3 and 1 when the add-picture control is
 * tapped.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 上传图片
 */
class RecommStoreAddClickListener implements View.OnClickListener {
	final RecommStoreActivity activity;

	RecommStoreAddClickListener(RecommStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showChooser(3, 1);
	}
}
