/*
 * Handles the leave-page confirmation. A true answer runs ShopBasicFileLocateTask, which ends by
 * calling returnResult. A false answer finishes the activity at once.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

/**
 * 确定退出本页面监听
 * 
 */
class ShopBasicFileExitDialogListener implements ConfirmResultListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileExitDialogListener(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            new ShopBasicFileLocateTask(activity).execute();
        } else {
            activity.finish();
        }
    }
}
