package com.cydatra.android.community.activity;

import android.view.View;

/**
 * Listener for a view on the store detail screen; it holds the activity it acts on.
 */
class StoreDetailActionClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailActionClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view calls the activity's openRoutePlan.
     */
    public void onClick(View view) {
        this.activity.openRoutePlan();
    }
}
