/*
 * Click handler for the next step. It calls saveIdCard, the same call the exit dialog makes on a
 * true answer.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 下一步
 * 
 */
class ShopIdCardAddNextListener implements View.OnClickListener {

    final ShopIdCardAddActivity activity;

    ShopIdCardAddNextListener(ShopIdCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveIdCard();
    }
}
