/*
 * On result code 1, casts the result to a list of store types and passes it to
 * ShopBasicFileActivity.showStoreTypes. Any other code is ignored and nothing is shown.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.http.ResultCallback;

import java.util.List;

/**
 * 商家类目数据接口实现
 * 
 */
class ShopBasicFileDataCallback implements ResultCallback {

    final ShopBasicFileActivity activity;

    ShopBasicFileDataCallback(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int taskId, int resultCode, Object data) {
        if (resultCode == 1) {
            List<StoreType> storeTypes = (List<StoreType>) data;
            activity.showStoreTypes(storeTypes);
        }
    }
}
