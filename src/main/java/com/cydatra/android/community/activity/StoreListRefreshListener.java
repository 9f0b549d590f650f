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
            // A success that returns no data is handled like a failure, through showMessage with
            // placedEmptyText.
            if (data == null) {
                this.activity.showMessage(this.activity.placedEmptyText);
            } else {
                Map result = (Map) data;
                List stores = (List) result.get("allStores");
                if (CommonUtils.isEmpty(stores)) {
                    // An empty store list is still passed to updateStoreList, with null items.
                    this.activity.updateStoreList(this.activity.placedEmptyText, null, true);
                } else {
                    storeItems = this.activity.sortByCollect(stores);
                    this.activity.updateStoreList(this.activity.placedEmptyText, storeItems, true);
                    // saveUserPlacedStores receives the raw store list, and only when that list is not
                    // empty.
                    this.activity.saveUserPlacedStores(stores);
                }
            }
        } else {
            this.activity.showMessage(this.activity.placedEmptyText);
        }

    }
}
