package com.cydatra.android.community.activity;

import java.util.List;

class StoreListFilterRunnable implements Runnable {
    final StoreListNewActivity activity;
    private final List list;

    /**
     * The list is captured at construction and handed to saveStores when the runnable runs.
     */
    StoreListFilterRunnable(StoreListNewActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public void run() {
        this.activity.saveStores(this.list);
    }
}
