/*
 * Reloads the store list by calling refreshStores on the store list screen each time the attached
 * view is clicked.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreListRefreshClickListener implements View.OnClickListener {
    final StoreListNewActivity activity;

    StoreListRefreshClickListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.refreshStores();
    }
}
