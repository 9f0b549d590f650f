/*
 * Hides the bottom layout of the order info screen while the keyboard listener reports state -3,
 * and shows it for any other state.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.mirevik.android.widget.OnKeyboardStateChangedListener;

class StoreGoodsOrderInfoVisibilityListener implements OnKeyboardStateChangedListener {
    final StoreGoodsOrderInfoActivity activity;

    StoreGoodsOrderInfoVisibilityListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onKeyboardStateChanged(int state) {
        if (-3 == state) {
            this.activity.bottomLayout.setVisibility(View.GONE);
        } else {
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
        }

    }
}
