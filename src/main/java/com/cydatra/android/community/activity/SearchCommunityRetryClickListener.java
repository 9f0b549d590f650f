package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 添加小区监听器
 * 
 */
class SearchCommunityRetryClickListener implements View.OnClickListener {

    final SearchCommunityActivity activity;

    SearchCommunityRetryClickListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing found: the user can add the missing community.
        activity.openAddCommunity();
    }
}
