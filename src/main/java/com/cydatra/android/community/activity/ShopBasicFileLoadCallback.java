/*
 * Fills the shop address field from a looked-up AddressItem; a null item leaves the field
 * untouched.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.AddressCallback;
import com.cydatra.android.community.http.AddressItem;

/**
 * 地址加载回调接口实现
 * 
 */
class ShopBasicFileLoadCallback implements AddressCallback {

    final ShopBasicFileActivity activity;

    ShopBasicFileLoadCallback(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressResult(AddressItem address) {
        if (address != null) {
            // address is set before the text, so a later focus loss finds the text equal to it and
            // ShopBasicFileFocusListener starts no new lookup.
            activity.address = address.getAddress();
            activity.shopAddressEt.setText(activity.address);
            activity.shopAddressEt.clearFocus();
        }
    }
}
