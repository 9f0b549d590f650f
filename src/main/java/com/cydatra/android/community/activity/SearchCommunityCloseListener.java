/*
 * Finishes SearchCommunityActivity on click, returning to the screen below it, and sets no result
 * here.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 关闭当前页面监听器
 * 
 */
class SearchCommunityCloseListener implements View.OnClickListener {

    final SearchCommunityActivity activity;

    SearchCommunityCloseListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
