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
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.progressLayout.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.progressLayout.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.VISIBLE);
				
				SearchAdapter adapter = new SearchAdapter(storeList, activity);
				activity.resultList.setAdapter(adapter);
			}
		}
	}

}
