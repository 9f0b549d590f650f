/*
 * Click handler that calls confirmExit on ShopBasicFileActivity and does nothing else.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 退出确认点击监听
 * 
 */
class ShopBasicFileRefreshListener implements View.OnClickListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileRefreshListener(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
