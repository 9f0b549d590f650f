/*
 * Handles the search button. With a network connection and a non-blank keyword, it sends the same
 * keyword search as the live watcher, with the city, keyword and coordinates. Results go to
 * activity.resultCallback.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 开始搜索小区监听器
 * 
 */
class SearchCommunitySearchClickListener implements View.OnClickListener {

    final SearchCommunityActivity activity;

    SearchCommunitySearchClickListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network the click does nothing here, not even a toast.
        if (CommonUtils.isNetworkAvailable()) {
            String keyword = activity.keywordEdit.getText().toString();
            // A blank keyword stops at a prompt toast and no request is sent.
            if (CommonUtils.isBlank(keyword)) {
                CommonUtils.showToast(activity, R.string.message_input_keyword);
            } else {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("city", activity.cityName);
                params.put("keyword", keyword);
                params.put("longitude", activity.longitude);
                params.put("latitude", activity.latitude);

                HttpRequest request = new HttpRequest("http://data.service.example/gateway/community/search/keyword", params);
                // This task gets the loading and failure string ids. It is not stored in
                // activity.httpTask, so the keyword watcher cannot cancel it.
                HttpTask task = new HttpTask(activity, R.string.message_loading, 0, R.string.message_search_community_fail,
                        activity.resultCallback);
                task.setMode(0);
                task.execute(request);
            }
        }
    }
}
