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

            try {
                // If any cast here throws, the fields after it keep their previous values, and
                // those are what gets saved below.
                this.activity.showUserPlaced = ((Integer) result.get("showUserPlaced"));
                this.activity.canSubmit = ((Integer) result.get("canSubmit"));
                this.activity.showTopVideo = ((Integer) result.get("showTopVideo"));
            } catch (Exception e) {
                ;
            }

            this.activity.keyList = ((List) result.get("keyList"));
            this.activity.allStores = ((List) result.get("allStores"));
            // The three flags are saved per communityId.
            TagPrefs.saveShowUserPlaced(this.activity, this.activity.communityId, this.activity.showUserPlaced);
            TagPrefs.saveCanSubmit(this.activity, this.activity.communityId, this.activity.canSubmit);
            TagPrefs.saveShowTopVideo(this.activity, this.activity.communityId, this.activity.showTopVideo);
            // The store lists are rendered before the banners are bound. Any status other than 1
            // changes nothing.
            StoreListNewActivity.access$800(this.activity, this.activity.keyList, this.activity.allStores);
            StoreTypeBinder.bindBanners((List) result.get("banners"), this.activity.bannerView, this.activity.communityId, this.activity);
        }

    }
}
