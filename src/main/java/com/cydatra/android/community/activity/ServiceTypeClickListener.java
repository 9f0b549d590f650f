/*
 * Opens ServiceTypeActivity for a result with request code 3. The registration activity must
 * handle that code to receive the reply.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class ServiceTypeClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    ServiceTypeClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ServiceTypeActivity.class);
        this.activity.startActivityForResult(intent, 3);
    }
}
