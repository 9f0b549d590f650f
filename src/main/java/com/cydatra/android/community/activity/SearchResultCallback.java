/*
 * Shows store search results. An empty list shows the tip layout; otherwise the list view gets a
 * new SearchAdapter. Result codes other than 1 change nothing.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import java.util.List;

import com.cydatra.android.community.adapter.SearchAdapter;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 搜索结果回调
 */
class SearchResultCallback implements ResultCallback {

	final SearchActivity activity;

	SearchResultCallback(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		if (resultCode == 1) {
			List storeList = (List) data;
			
			if(CommonUtils.isEmptyList(storeList)) {
				activity.tipLayout.setVisibility(View.VISIBLE);
				// The tag layout is hidden in both branches, so any returned search hides the
				// keyword tags.
				activity.tagLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.tipLayout.setVisibility(View.GONE);
				activity.tagLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				
				SearchAdapter adapter = new SearchAdapter(storeList, activity);
				activity.listView.setAdapter(adapter);
			}
		}
	}

}
