/*
 * Handles the plus button for one goods line on the order confirm screen. It increments the count
 * read from the line's count text. It creates a cart entry if the activity has none for this
 * priceId, and otherwise stores the new count. It then adds one unit price to the running total,
 * redraws the line total, shows the minus button and count, and broadcasts the new count.
 */
package com.cydatra.android.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.store.AddListener;

class GoodsCountIncreaseListener implements AddListener {
    final StoreGoodsOrderConfirmActivity activity;

    GoodsCountIncreaseListener(StoreGoodsOrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void onAdd(TempStoreGoods goods) {
        TextView countText = goods.getTv();
        TextView priceText = goods.getPrice_tv();
        ImageView subtractButton = goods.getGoods_number_sub_iv();
        String countString = countText.getText().toString();
        int count = Integer.parseInt(String.valueOf(countString));
        double price = goods.getPrice();
        long priceId = goods.getPriceId();
        ++count;
        // A new Cart starts at count 1 rather than the incremented value. It is tagged with the
        // store's code and name and the current time.
        if (this.activity.findCart(priceId) == null) {
            Cart cart = new Cart();
            cart.setCount(1);
            cart.setPriceId(priceId);
            cart.setTime(System.currentTimeMillis());
            cart.setStoreCode(this.activity.storeCode);
            cart.setStoreName(this.activity.store.getStoreName());
            this.activity.updateCart(cart);
        } else {
            this.activity.updateCartCount(count, priceId);
        }

        this.activity.addItemPrice(price);
        // E.g. count text 2 at price 3.0 becomes 3, and the line shows ￥ plus formatPrice(9.0).
        String priceString = CommonUtils.formatPrice(price * count);
        priceText.setText(new StringBuilder("￥").append(priceString).toString());
        subtractButton.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        countText.setText(String.valueOf(count));
        this.activity.sendPriceBroadcast(priceId, count);
    }
}
