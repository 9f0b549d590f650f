/*
 * Callback that StoreListDialog's rows invoke with the tapped store.
 */
package com.cydatra.android.community.widget;

import com.cydatra.android.community.model.NStore;

public interface OnStoreSelectedListener {
    public void onStoreSelected(NStore store);
}
