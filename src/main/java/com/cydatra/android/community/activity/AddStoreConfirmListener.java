/*
 * Handles confirmation of the store-registration dialog by posting the values already held on
 * ShopRegisterFileActivity to the store-add service. HttpTask receives the activity's messages for
 * the in-progress, success and failure states. The reply goes to the activity's mapListener.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;
import java.util.Map;

class AddStoreConfirmListener implements MessageCallback {
    final ShopRegisterFileActivity activity;

    AddStoreConfirmListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MessageDialog tip) {
        // Disabled before sending so another tap cannot submit a second time. It stays disabled
        // until a result callback turns it back on, as RegisterResultCallback does.
        this.activity.finishButton.setEnabled(false);
        // Every value is read from activity fields when the user confirms. Those fields must
        // therefore be filled beforehand, for example by RegisterFormCollectListener.
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", this.activity.account);
        params.put("storeName", this.activity.storeName);
        params.put("storeType", this.activity.storeType);
        params.put("city", this.activity.city);
        params.put("address", this.activity.address);
        params.put("longitude", this.activity.longitude);
        params.put("latitude", this.activity.latitude);
        params.put("phone1", this.activity.phone1);
        params.put("phone2", this.activity.phone2);
        new HttpTask(this.activity, R.string.shop_register_add_store_ing, R.string.shop_register_shop_add_success,
                R.string.shop_register_register_fail, this.activity.mapListener).execute(new HttpRequest(
                "http://data.shopservice.example/gateway/pastore/add", params));
    }
}
