/*
 * Click handler that calls confirmExit on ShopIdCardAddActivity and does nothing else.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 退出确认监听器
 * 
 */
class ShopIdCardAddBackListener implements View.OnClickListener {

    final ShopIdCardAddActivity activity;

    ShopIdCardAddBackListener(ShopIdCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
