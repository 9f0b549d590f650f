/*
 * Renders cart entries as rows, matching each entry's price id against the current price list to
 * get a name and unit price, and showing count times price. Each row's plus and minus icons share
 * one TempStoreGoods with the row's price, price id and views, and forward taps through
 * AddClickListener and SubtractClickListener to the caller's listeners. Entries with a zero count
 * are greyed out, and noChange hides all editing controls.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MarqueeText;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPriceRenderer {

    /**
     * Only the first PriceDetail whose id matches is used, because of the break. A match gives
     * isDeleted false with that entry's price and name, and no match gives isDeleted true, price 0
     * and name "". When the list is empty, isDeleted is false, price is 0 and no priceName key is
     * put.
     */
    private Map<String, Object> buildPriceMap(List<PriceDetail> prices, long priceId) {
        Map<String, Object> param = new HashMap<String, Object>();
        boolean isDelete = true;
        String priceName = "";
        double price = 0;
        if (!CommonUtils.isEmpty(prices)) {
            for (PriceDetail priceDetail : prices) {
                if (priceId == priceDetail.getPriceId()) {
                    isDelete = false;
                    price = priceDetail.getPriceInt();
                    priceName = priceDetail.getName();
                    break;
                }
            }
            param.put("isDeleted", isDelete);
            param.put("price", price);
            param.put("priceName", priceName);
        } else {
            param.put("isDeleted", false);
            param.put("price", price);
        }
        return param;
    }

    /**
     * All children are removed first, so calling this again rebuilds the rows instead of appending
     * duplicates. Either listener may be null; the click handlers then do nothing.
     */
    public void showCartItems(boolean noChange, List<Cart> carts, List<PriceDetail> prices, LinearLayout checkGoodsLayout, Activity activity,
            SubtractListener subtractListener, AddListener addListener) {
        checkGoodsLayout.removeAllViews();
        Resources res = activity.getResources();
        if (!CommonUtils.isEmpty(carts)) {
            for (int i = 0; i < carts.size(); i++) {
                Cart cart = (Cart) carts.get(i);
                long priceId = cart.getPriceId();
                int goodsAddedCount = cart.getCount();
                // 购物车加入的商品与当前的价格集合对比
                View goodsLayout = LayoutInflater.from(activity).inflate(R.layout.item_order_price_check, null);

                MarqueeText priceNameTv = (MarqueeText) goodsLayout.findViewById(R.id.priceName_tv);
                TextView priceTv = (TextView) goodsLayout.findViewById(R.id.price_tv);
                TextView goodsNumberTv = (TextView) goodsLayout.findViewById(R.id.goods_number_tv);
                ImageView subIv = (ImageView) goodsLayout.findViewById(R.id.goods_number_sub_iv);
                ImageView addIv = (ImageView) goodsLayout.findViewById(R.id.goods_number_add_iv);

                Map<String, Object> param = buildPriceMap(prices, priceId);
                // The price goes through its string form and back, so it comes out as the double
                // that was stored in the map.
                double price = Double.parseDouble(param.get("price") + "");

                String priceName = param.get("priceName") + "";
                priceNameTv.setText(CommonUtils.toDisplayText(priceName));
                if (i == carts.size() - 1) {
                    // Resource 0 clears the row background, so the last row has none.
                    goodsLayout.setBackgroundResource(0);
                }
                // The line total is the count times the unit price. For example, a count of 3 at
                // 12.5 gives 37.5 before formatPrice formats it.
                priceTv.setText("￥" + CommonUtils.formatPrice(goodsAddedCount * price));

                TempStoreGoods tempStoreGoods = new TempStoreGoods();
                tempStoreGoods.setPrice(price);
                tempStoreGoods.setPriceId(priceId);
                tempStoreGoods.setGoods_number_sub_iv(subIv);
                tempStoreGoods.setTv(goodsNumberTv);
                tempStoreGoods.setPrice_tv(priceTv);
                // Both icons and both click handlers hold the same TempStoreGoods, so a change
                // made through one is seen by the other.
                subIv.setTag(tempStoreGoods);
                addIv.setTag(tempStoreGoods);
                subIv.setOnClickListener(new SubtractClickListener(this, subtractListener, tempStoreGoods));
                addIv.setOnClickListener(new AddClickListener(this, addListener, tempStoreGoods));

                goodsNumberTv.setText(goodsAddedCount + "");
                // A zero count hides the minus icon and the count, and greys both texts. A
                // positive count recolours only the name, so the price keeps its layout colour.
                if (goodsAddedCount == 0) {
                    subIv.setVisibility(View.INVISIBLE);
                    goodsNumberTv.setVisibility(View.INVISIBLE);
                    priceNameTv.setTextColor(res.getColor(R.color.darkgray));
                    priceTv.setTextColor(res.getColor(R.color.darkgray));
                } else {
                    subIv.setVisibility(View.VISIBLE);
                    goodsNumberTv.setVisibility(View.VISIBLE);
                    priceNameTv.setTextColor(res.getColor(R.color.darkgray3));
                }
                // 不允许修改，隐藏+ -号
                if (noChange) {
                    // These lines run after the count-based visibility above, so noChange hides
                    // the controls whatever the count is.
                    subIv.setVisibility(View.INVISIBLE);
                    goodsNumberTv.setVisibility(View.INVISIBLE);
                    addIv.setVisibility(View.INVISIBLE);
                }
                // Each row is wrapped in its own vertical LinearLayout before being added to the
                // container.
                LinearLayout itemLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setLayoutParams(params);
                itemLayout.addView(goodsLayout);
                checkGoodsLayout.addView(itemLayout);
            }
        }
    }

}
