/*
 * Callback receiving the TempStoreGoods of the row whose plus icon was tapped.
 */
package com.cydatra.android.community.widget.store;

import com.cydatra.android.community.model.TempStoreGoods;

public interface AddListener {

    public void onAdd(TempStoreGoods tempStoreGoods);

}
