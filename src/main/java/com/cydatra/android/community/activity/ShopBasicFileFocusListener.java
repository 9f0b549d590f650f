/*
 * When the address field loses focus with trimmed text that differs from activity.address, stores
 * the new text and starts ShopBasicFileResolveTask to place the marker. Unchanged text starts no
 * lookup, including text that ShopBasicFileLoadCallback filled in.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 地址焦点变化监听器
 * 
 */
class ShopBasicFileFocusListener implements View.OnFocusChangeListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileFocusListener(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String input = activity.shopAddressEt.getText().toString().trim();
            if (!input.equals(activity.address)) {
                activity.address = input;
                activity.shopAddressEt.clearFocus();
                new ShopBasicFileResolveTask(activity).execute();
            }
        }
    }
}
