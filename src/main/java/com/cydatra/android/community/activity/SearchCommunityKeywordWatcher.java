/*
 * Runs a live community search as the keyword text changes. A blank keyword makes the activity
 * geocode again, using activity.cityName or null when it is empty. A non-blank keyword cancels the
 * request held in activity.httpTask and starts a new keyword search with the city, keyword and
 * coordinates. Results are delivered to activity.resultCallback.
 */
package com.cydatra.android.community.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关键字输入监听器
 * 
 */
class SearchCommunityKeywordWatcher implements TextWatcher {

    final SearchCommunityActivity activity;

    SearchCommunityKeywordWatcher(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = activity.keywordEdit.getText().toString();
        if (CommonUtils.isBlank(keyword)) {
            if (CommonUtils.isEmpty(activity.cityName)) {
                activity.geocodeCity(null);
            } else {
                activity.geocodeCity(activity.cityName);
            }
        } else {
            // Only one live search is kept, so an earlier request does not keep running beside the
            // one for the newer keyword.
            if (activity.httpTask != null && !activity.httpTask.isCancelled()) {
                activity.httpTask.cancel(true);
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("city", activity.cityName);
            params.put("keyword", keyword);
            params.put("longitude", activity.longitude);
            params.put("latitude", activity.latitude);

            HttpRequest request = new HttpRequest("http://data.service.example/gateway/community/search/keyword", params);
            // The task is stored in activity.httpTask so the next keystroke can cancel it. It gets
            // -1 and zeros where the search button passes loading and failure string ids.
            activity.httpTask = new HttpTask(activity, -1, 0, 0, 0, activity.resultCallback);
            activity.httpTask.execute(request);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
