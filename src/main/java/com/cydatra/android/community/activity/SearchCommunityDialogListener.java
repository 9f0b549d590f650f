/*
 * Dialog callback that makes SearchCommunityActivity geocode again with a null city. The keyword
 * watcher makes the same call when no city name is known.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

/**
 * 重新定位监听器
 * 
 */
class SearchCommunityDialogListener implements MessageCallback {

    final SearchCommunityActivity activity;

    SearchCommunityDialogListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog confirmDialog) {
        activity.geocodeCity(null);
    }
}
