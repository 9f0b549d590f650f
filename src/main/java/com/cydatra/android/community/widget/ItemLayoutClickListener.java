/*
 * Click handler that forwards every click to the ItemLayoutCallback it was built with; the
 * callback must not be null.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class ItemLayoutClickListener implements View.OnClickListener {
    final ItemLayout owner;
    private final ItemLayoutCallback callback;

    ItemLayoutClickListener(ItemLayout itemLayout, ItemLayoutCallback itemLayoutCallback) {
        this.owner = itemLayout;
        this.callback = itemLayoutCallback;
    }

    public void onClick(View v) {
        this.callback.onItemAction();
    }
}
