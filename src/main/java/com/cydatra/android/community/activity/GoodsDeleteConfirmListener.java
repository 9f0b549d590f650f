/*
 * Acts on the answer to the delete-goods dialog that GoodsCountDecreaseListener raises when a line
 * at count 1 is reduced. A cancel does nothing. On confirm it removes the cart item and broadcasts
 * a count of 0. If the captured list held exactly one entry it also finishes the confirm screen;
 * otherwise it redraws the cart list.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmResultListener;

import java.util.List;

class GoodsDeleteConfirmListener implements ConfirmResultListener {
    /**
     * Holds the decrease listener; the confirm activity is reached through that listener's own
     * activity field.
     */
    final GoodsCountDecreaseListener activity;
    private final long priceId;
    private final double price;
    private final List list;

    GoodsDeleteConfirmListener(GoodsCountDecreaseListener owner, List list, long priceId, double price) {
        this.activity = owner;
        this.list = list;
        this.priceId = priceId;
        this.price = price;
    }

    public void onResult(boolean confirmed) {
        if (confirmed) {
            // The list was taken when the dialog opened, so a size of 1 means the item being
            // removed was the only one left.
            if (!CommonUtils.isEmpty(this.list) && this.list.size() == 1) {
                this.activity.activity.removeCartItem(this.priceId);
                this.activity.activity.sendPriceBroadcast(this.priceId, 0);
                this.activity.activity.finish();
            } else {
                this.activity.activity.removeCartItem(this.priceId);
                // Otherwise the unit price goes to removeItemPrice and the remaining list to
                // showCartList.
                this.activity.activity.removeItemPrice(this.price);
                this.activity.activity.showCartList(this.activity.activity.getCartList());
                this.activity.activity.sendPriceBroadcast(this.priceId, 0);
            }
        }

    }
}
