/*
 * Runs a store search with the trimmed keyword from the search box, or shows a toast asking for a
 * store name when the box is empty.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 搜索事件实现
 */
class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String keyword = activity.keywordEdit.getText().toString().trim();
		
		if(CommonUtils.isEmpty(keyword)) {
			CommonUtils.showToast(activity, "请输入商家名称查询吧");
		} else {
			// The soft keyboard is hidden only when a search goes ahead.
			CommonUtils.hideSoftInput(activity);
			activity.searchStores(keyword);
		}
	}
}
