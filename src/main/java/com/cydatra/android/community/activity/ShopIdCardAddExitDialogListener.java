/*
 * Handles the leave-page confirmation. A true answer saves the ID card data through saveIdCard; a
 * false answer finishes the activity without saving.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

/**
 * 确定退出本页面监听
 * 
 */
class ShopIdCardAddExitDialogListener implements ConfirmResultListener {

    final ShopIdCardAddActivity activity;

    ShopIdCardAddExitDialogListener(ShopIdCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.saveIdCard();
        } else {
            activity.finish();
        }
    }
}
