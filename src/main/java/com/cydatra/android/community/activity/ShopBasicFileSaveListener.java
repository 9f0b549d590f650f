package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 店铺详情页面保存按钮监听
 * 
 */
class ShopBasicFileSaveListener implements View.OnClickListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileSaveListener(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String error = activity.validateInput();
        // A blank error means the input is valid. Otherwise the error is shown and the form is not
        // read.
        if (CommonUtils.isBlank(error)) {
            activity.readFormInput();
            new ShopBasicFileLocateTask(activity).execute();
        } else {
            CommonUtils.showToastText(activity, error);
        }
    }
}
