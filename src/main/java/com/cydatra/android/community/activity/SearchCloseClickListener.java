/*
 * Closes the search screen when its close button is tapped, by finishing the activity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class SearchCloseClickListener  implements View.OnClickListener {
	final SearchActivity activity;

	SearchCloseClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
