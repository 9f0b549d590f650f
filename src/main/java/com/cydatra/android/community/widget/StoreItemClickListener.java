/*
 * Reports a tapped store row to the dialog's OnStoreSelectedListener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.store.CommonUtils;

class StoreItemClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;
    private final int position;

    StoreItemClickListener(StoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener and items are read through the adapter at click time, while position is the
        // one captured when getView bound this row.
        if (adapter.owner.listener != null && !CommonUtils.isEmptyList(adapter.items)){
            adapter.owner.listener.onStoreSelected((NStore) adapter.items.get(position));
        }
    }
}
