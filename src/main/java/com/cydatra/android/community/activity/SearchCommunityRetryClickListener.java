package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 重新执行搜索监听器
 * 
 */
class SearchCommunityRetryClickListener implements View.OnClickListener {

    final SearchCommunityActivity activity;

    SearchCommunityRetryClickListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity decides which search to repeat.
        activity.openAddCommunity();
    }
}
