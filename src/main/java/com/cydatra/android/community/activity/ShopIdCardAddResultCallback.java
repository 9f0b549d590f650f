/*
 * Handles the ID card submission result. On code 1, any non-blank returned text is stored as the
 * store name, RESULT_OK is set with an empty intent, and the activity finishes. Any other code
 * only clears saving and leaves the user on the page.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;

/**
 * 数据提交结果接口实现
 * 
 */
class ShopIdCardAddResultCallback implements ResultCallback {

    final ShopIdCardAddActivity activity;

    ShopIdCardAddResultCallback(ShopIdCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, int resultCode, Object data) {
        if (resultCode == 1) {
            // saving is cleared on every result code, so the flag never stays set after a reply.
            activity.saving = false;
            if (data != null && !CommonUtils.isBlank("" + data)) {
                StoreDetailHolder.getInstance(activity).setStoreName(data.toString());
            }

            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.saving = false;
        }
    }
}
