/*
 * Closes the community-list screen without setting a result. The caller receives whatever result
 * was set earlier, which is RESULT_CANCELED if none was.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
    final ShopRegisterCommunityListActivity activity;

    RegisterCancelListener(ShopRegisterCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
