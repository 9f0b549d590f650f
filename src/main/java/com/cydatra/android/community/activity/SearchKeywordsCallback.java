/*
 * Turns the comma-separated keyword string from the server into the activity's tag list and
 * displays it.
 */
package com.cydatra.android.community.activity;

import java.util.Arrays;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 搜索关键字回调
 */
class SearchKeywordsCallback implements ResultCallback {

	final SearchActivity activity;

	SearchKeywordsCallback(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		if (resultCode == 1) {
			String keywordsStr = "" + data;
    		
    		// 关键字搜索
    		if(!CommonUtils.isEmpty(keywordsStr)) {
    			// String.split drops trailing empty parts, so "a,b," gives two tags and ",," gives
    			// none, which the length check then skips.
    			String[] keywordsArray = keywordsStr.split(",");
    			if(keywordsArray != null && keywordsArray.length > 0) {
        			activity.tags = Arrays.asList(keywordsArray);
        			activity.showTags(activity.tags);
        		}
    		}
		}
	}

}
