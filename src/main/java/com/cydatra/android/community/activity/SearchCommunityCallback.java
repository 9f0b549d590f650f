/*
 * Shows community search results. A successful load shows the list, and any other result code
 * shows the list with null.
 */
package com.cydatra.android.community.activity;

import java.util.List;

import com.cydatra.android.community.http.ResultCallback;

/**
 * 根据搜索条件查询小区结果显示。
 */
class SearchCommunityCallback implements ResultCallback {
	final SearchCommunityActivity activity;

	SearchCommunityCallback(SearchCommunityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		// 加载数据成功则显示结果，否则以空数据显示。
		if (resultCode == 1) {
			List list = (List) data;
			
			// 如果是首次加载数据，则对数据进行缓存。
			if(activity.firstTime) {
				// Only the first successful list is cached in communities; later searches display
				// their results without replacing it.
				activity.communities = list;
				activity.firstTime = false;
			}
			
			activity.showCommunityList(list);
		} else {
			activity.showCommunityList(null);
		}
	}
}
