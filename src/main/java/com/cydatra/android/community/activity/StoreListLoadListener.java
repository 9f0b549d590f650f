/*
 * Handles the store list load on the store list screen. On status 1 it copies the store map, three
 * display flags, the filter keys and the full store list into the activity. It then saves the
 * flags under the current typeId, builds the filters and binds the banners. Any other status
 * changes nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.manager.TagPrefs;
import com.cydatra.android.community.widget.store.StoreTypeBinder;

import java.util.List;
import java.util.Map;

class StoreListLoadListener implements ResultCallback {
    final StoreListNewActivity activity;

    StoreListLoadListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestCode, int status, Object data) {
        if (status == 1) {
            Map result = (Map) data;
            this.activity.storeMap = ((Map) result.get("mapStore"));

            // A failing cast is swallowed, so flags set before the failure keep their new values
            // and the rest keep their previous ones.
            try {
                this.activity.placedFlag = ((Integer) result.get("showUserPlaced"));
                this.activity.submitFlag = ((Integer) result.get("canSubmit"));
                this.activity.showVideoFlag = ((Integer) result.get("showTopVideo"));
            } catch (Exception e) {
                ;
            }

            this.activity.filterItems = ((List) result.get("keyList"));
            this.activity.storeList = ((List) result.get("allStores"));
            // The three flags are saved per typeId.
            TagPrefs.saveTagTypeId(this.activity, this.activity.typeId, this.activity.placedFlag);
            TagPrefs.saveTagSubmitId(this.activity, this.activity.typeId, this.activity.submitFlag);
            TagPrefs.saveTagShowVideo(this.activity, this.activity.typeId, this.activity.showVideoFlag);
            // Filters are built from the keyList and allStores values just stored, after the flags
            // have been saved.
            this.activity.setupFilters(this.activity.filterItems, this.activity.storeList);
            StoreTypeBinder.bindStoreTypeView((List) result.get("banners"), this.activity.bannersLayout, this.activity.typeId, this.activity);
        }

    }
}
