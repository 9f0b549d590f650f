package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;
import java.util.Map;

class StoreListRefreshListener implements ResultCallback {
    final StoreListNewActivity activity;

    StoreListRefreshListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestCode, int status, Object data) {
        List storeItems;
        if (status == 1) {
            // A success that returns no data is handled like a failure, through access$500 with
            // the current key.
            if (data == null) {
                StoreListNewActivity.access$500(this.activity, this.activity.currentKey);
            } else {
                Map result = (Map) data;
                List stores = (List) result.get("allStores");
                if (CommonUtils.isEmpty(stores)) {
                    // An empty store list is still passed to access$600, with null items.
                    StoreListNewActivity.access$600(this.activity, this.activity.currentKey, null, true);
                } else {
                    storeItems = this.activity.buildStoreItems(stores);
                    StoreListNewActivity.access$600(this.activity, this.activity.currentKey, storeItems, true);
                    // access$2300 receives the raw store list, and only when that list is not
                    // empty.
                    StoreListNewActivity.access$2300(this.activity, stores);
                }
            }
        } else {
            StoreListNewActivity.access$500(this.activity, this.activity.currentKey);
        }

    }
}
