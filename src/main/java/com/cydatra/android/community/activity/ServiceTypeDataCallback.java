/*
 * On result code 1, stores the returned store-type list on ServiceTypeActivity and builds the
 * adapter from that same list. Any other code leaves the screen unchanged.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.http.ResultCallback;

import java.util.List;

/**
 * 商家类目数据接口实现
 * 
 */
class ServiceTypeDataCallback implements ResultCallback {

    final ServiceTypeActivity activity;

    ServiceTypeDataCallback(ServiceTypeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int requestId, int resultCode, Object result) {
        if (resultCode == 1) {
            List<StoreType> storeTypes = (List<StoreType>) result;
            // The list is saved first, so ServiceTypeItemClickListener indexes the same list the
            // adapter shows.
            activity.storeTypes = storeTypes;
            activity.setupAdapter(storeTypes);
        }
    }
}
