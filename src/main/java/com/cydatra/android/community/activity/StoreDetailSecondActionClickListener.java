package com.cydatra.android.community.activity;

import android.view.View;

class StoreDetailSecondActionClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailSecondActionClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls the same openRoutePlan as StoreDetailActionClickListener, so both views act the same.
     */
    public void onClick(View view) {
        this.activity.openRoutePlan();
    }
}
