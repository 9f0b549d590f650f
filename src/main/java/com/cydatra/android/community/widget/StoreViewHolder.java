/*
 * Caches a store row's name and phone views for StoreListAdapter's view reuse.
 */
package com.cydatra.android.community.widget;

import android.widget.TextView;

class StoreViewHolder {
    final StoreListAdapter adapter;

    public TextView nameView;
    public TextView phoneView;

    StoreViewHolder(StoreListAdapter adapter) {
        this.adapter = adapter;
    }
}
