/*
 * When a keyword tag changes, puts the tag into the search box and searches stores for it, whether
 * the tag was checked or unchecked.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.OnTagChangeListener;

/**
 * 关键字点击事件
 */
class SearchKeywordListener implements OnTagChangeListener {
	final SearchActivity activity;

	SearchKeywordListener(SearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onTagChanged(boolean checked, String tag) {
    	activity.keywordEdit.setText(tag);
    	
    	activity.searchStores(tag);
    }
}
