/*
 * Holds the name TextView of one service-type row so ServiceTypeAdapter can reuse it.
 */
package com.cydatra.android.community.activity;

import android.widget.TextView;

/**
 * 类目列表项的视图持有者
 * 
 */
class ServiceTypeViewHolder {

    public TextView nameView;
    final ServiceTypeAdapter adapter;

    ServiceTypeViewHolder(ServiceTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
