package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.FilterCallback;

import java.util.List;

class StoreListFilterListener implements FilterCallback {
    final StoreListNewActivity activity;

    StoreListFilterListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onFilterSelected(int index, int type, String label) {
        // The index is recorded before branching, even when no branch applies.
        this.activity.filterIndex = index;
        List stores;
        List storeItems;
        // "全部" shows all stores with an empty message, "我点过的" shows clicked stores with
        // placedEmptyText, and any other label is looked up in storeMap and shown with a null message.
        if ("全部".equals(label)) {
            stores = this.activity.sortByCollect(this.activity.storeList);
            this.activity.updateStoreList("", stores, true);
        } else if ("我点过的".equals(label)) {
            stores = this.activity.loadRecommendedCache();
            if (CommonUtils.isEmpty(stores)) {
                // With no clicked stores, loadPlacedStores is called with true and the list is not
                // updated.
                this.activity.loadPlacedStores(true);
            } else {
                storeItems = this.activity.sortByCollect(stores);
                this.activity.updateStoreList(this.activity.placedEmptyText, storeItems, true);
                this.activity.loadPlacedStores(false);
            }
        } else if (this.activity.storeMap != null) {
            // A label that is missing from storeMap gives sortByCollect a null list.
            stores = (List) this.activity.storeMap.get(label);
            storeItems = this.activity.sortByCollect(stores);
            this.activity.updateStoreList(null, storeItems, true);
        }

    }
}
