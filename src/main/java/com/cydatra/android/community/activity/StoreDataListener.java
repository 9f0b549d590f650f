/*
 * Callback that loads the support list on StoreListNewActivity once a request reports status 1.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;

class StoreDataListener implements ResultCallback {
    final StoreListNewActivity owner;

    StoreDataListener(StoreListNewActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int requestType, int status, Object data) {
        // Any other status, and the payload itself, is ignored.
        if (1 == status) {
            this.owner.loadSupportList();
        }
    }
}
