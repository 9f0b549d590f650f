/*
 * Click handler that opens the activity's photo chooser by calling showChooser with the arguments
 * 3 and 1.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 照片选择监听器
 * 
 */
class ShopIdCardAddPhotoListener implements View.OnClickListener {

    final ShopIdCardAddActivity activity;

    ShopIdCardAddPhotoListener(ShopIdCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showChooser(3, 1);
    }
}
