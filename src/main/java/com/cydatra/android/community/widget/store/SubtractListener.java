/*
 * Callback receiving the TempStoreGoods of the row whose minus icon was tapped.
 */
package com.cydatra.android.community.widget.store;

import com.cydatra.android.community.model.TempStoreGoods;

public interface SubtractListener {

    public void onSubtract(TempStoreGoods tempStoreGoods);

}
