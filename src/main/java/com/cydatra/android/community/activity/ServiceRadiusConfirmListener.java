/*
 * Closes the community-list screen. serviceRadius is returned with RESULT_OK only when it differs
 * from currentRadius.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ServiceRadiusConfirmListener implements View.OnClickListener {
    final ShopRegisterCommunityListActivity activity;

    ServiceRadiusConfirmListener(ShopRegisterCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, 1000 against 1000 finishes with no result set, while 2000 against 1000
        // returns 2000.
        if (this.activity.currentRadius == this.activity.serviceRadius) {
            this.activity.finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("serviceRadius", this.activity.serviceRadius);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
