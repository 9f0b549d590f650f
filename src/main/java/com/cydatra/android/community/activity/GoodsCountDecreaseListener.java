/*
 * Handles the minus button for one goods line on the order confirm screen. It reads the quantity
 * from the line's count text. At 1 it raises a confirm dialog whose GoodsDeleteConfirmListener
 * does the removal. Otherwise it decrements the count, rewrites the line total, updates or drops
 * the cart entry, takes one unit price off the activity's total and broadcasts the new count.
 */
package com.cydatra.android.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.community.widget.store.SubtractListener;
import com.cydatra.android.communitykg.R;

import java.util.List;

class GoodsCountDecreaseListener implements SubtractListener {
    final StoreGoodsOrderConfirmActivity activity;

    GoodsCountDecreaseListener(StoreGoodsOrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void onSubtract(TempStoreGoods goods) {
        TextView countText = goods.getTv();
        TextView priceText = goods.getPrice_tv();
        ImageView subtractButton = goods.getGoods_number_sub_iv();
        final double price = goods.getPrice();
        final long priceId = goods.getPriceId();
        String countString = countText.getText().toString();
        int count = Integer.parseInt(String.valueOf(countString));
        // At 1 nothing changes until the user answers; the cart list is captured now so the
        // confirm listener can tell whether this was the last item.
        if (count == 1) {
            List cartList = this.activity.getCartList();
            (new ConfirmDialogHelper()).showConfirmDialog(this.activity, R.string.tv_text_soft_tips, R.string.tv_order_delete_goods, R.string.btn_text_confirm, R.string.btn_text_cancel, new GoodsDeleteConfirmListener(this, cartList, priceId, price));
        } else {
            --count;
            // The line total is the new count times the unit price, e.g. 3 at 2.5 becomes 2 and
            // shows ￥ followed by formatPrice(5.0).
            String priceString = CommonUtils.formatPrice(count * price);
            priceText.setText(new StringBuilder("￥").append(priceString).toString());
            // Reached only when the count text held 0 or less before the click; the row then hides
            // its minus button and count, and the cart entry is removed.
            if (count <= 0) {
                subtractButton.setVisibility(View.INVISIBLE);
                countText.setVisibility(View.INVISIBLE);
                this.activity.removeCartItem(priceId);
            } else {
                this.activity.updateCartCount(count, priceId);
            }

            countText.setText(String.valueOf(count));
            // removeItemPrice receives the unit price, not the line total.
            this.activity.removeItemPrice(price);
            this.activity.sendPriceBroadcast(priceId, count);
        }

    }
}
