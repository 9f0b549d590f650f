/*
 * Fills one goods row from a PriceDetail and keeps its quantity controls working afterwards.
 * bindPriceDetail writes the name, prices, image, description and sales count. It finds the row's
 * current quantity in the cart list and packs the row's price, id and quantity views into a
 * TempStoreGoods. Click listeners built around that holder call back into increaseCount and
 * decreaseCount. Those read the quantity from the number TextView, change it by one, toggle the
 * add-to-cart and plus/minus views, and report the new count, so the displayed text is the only
 * record of the quantity between taps and must hold an integer.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.TempStoreGoods;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

/**
 * 
 * 将商品价格详情（PriceDetail）显示到视图中<br>
 * 
 */

public class PriceItemBinder {
    
    private Activity activity;
    
    private NStore store;
    
    private List<Cart> cartList = null;
    
    /**
     * Reads the quantity from the row's number text, adds one, and shows the full plus/minus
     * control with the add-to-cart label hidden. It then reports priceId, unit price and the new
     * count: for example, text "3" becomes "4" and the listener receives 4. Integer.parseInt
     * throws if the text is not a whole number; bindPriceDetail writes count + "" so the first tap
     * can parse it.
     */
    void increaseCount(TempStoreGoods goods, OnAmountChangeListener lisnener) {
        LinearLayout opt_layout = goods.getOpt_layout();
        TextView addToCart_tv = goods.getAddToCart_tv();
        TextView goods_number_tv = goods.getTv();
        ImageView goods_number_sub_iv = goods.getGoods_number_sub_iv();
        String countStr = "" + goods_number_tv.getText().toString();
        int count = Integer.parseInt(countStr);
        double price = goods.getPrice();
        long priceId = goods.getPriceId();
        ++count;
        
        // Layouts without an add-to-cart label return null from findViewById, so this check lets
        // the same method serve both row layouts.
        if(addToCart_tv != null) {
            addToCart_tv.setVisibility(View.GONE); // 隐藏“加入购物车”
        }
        opt_layout.setVisibility(View.VISIBLE); // 显示“加减操作”
        goods_number_sub_iv.setVisibility(View.VISIBLE); // 显示“减”按钮
        goods_number_tv.setVisibility(View.VISIBLE); // 显示“数量”
        goods_number_tv.setText(count + "");
        if (lisnener != null) {
            lisnener.onAmountChanged(priceId, price, count);
        }
    }
    
    /**
     * Subtracts one from the displayed quantity. When the result is zero or less, the row goes
     * back to its empty look: the add-to-cart label if the layout has one, or else the plus button
     * alone, with minus and number set INVISIBLE so they keep their space. Example: text "1"
     * becomes "0", and the listener still receives 0.
     */
    void decreaseCount(TempStoreGoods goods, OnTotalChangeListener listener) {
        LinearLayout opt_layout = goods.getOpt_layout();
        TextView addToCart_tv = goods.getAddToCart_tv();
        TextView goods_number_tv = goods.getTv();
        ImageView goods_number_sub_iv = goods.getGoods_number_sub_iv();
        double price = goods.getPrice();
        long priceId = goods.getPriceId();
        String countStr = goods_number_tv.getText().toString(); // 当前数量
        int count = Integer.parseInt(countStr);
        --count;
        
        if (count <= 0) { // 当选择的数量为零时
            if(addToCart_tv != null){// 存在“加入购物车”
                addToCart_tv.setVisibility(View.VISIBLE); // 显示“加入购物车”
                opt_layout.setVisibility(View.GONE); // 影藏“加减操作”
            } else {
                opt_layout.setVisibility(View.VISIBLE); // 显示“加减操作”
                goods_number_sub_iv.setVisibility(View.INVISIBLE); // 隐藏“减”按钮
                goods_number_tv.setVisibility(View.INVISIBLE); // 隐藏“数量”
            }
        }
        // The new count is written even in the empty look, so the next increase starts counting
        // from it.
        goods_number_tv.setText(count + "");
        if (listener != null) {
            listener.onTotalChanged(priceId, price, count);
        }
    }
    
    /**
     * Binds one row and returns the quantity found in the cart for this price in the given store,
     * or 0. Each call makes a new TempStoreGoods and new listeners, so rebinding a row replaces
     * its earlier handlers. subtractListener and addListener may be null, because the count
     * methods skip null listeners.
     */
    public int bindPriceDetail(PriceDetail pd, View item_layout, List<Cart> cartList, NStore store,
            int defaultImageResId, Resources resources, Activity activity, OnTotalChangeListener subtractListener,
            OnAmountChangeListener addListener) {
        
        WebImageView priceImage_iv = (WebImageView) item_layout.findViewById(R.id.priceImage_iv);
        TextView priceName_tv = (TextView) item_layout.findViewById(R.id.priceName_tv);
        TextView price_tv = (TextView) item_layout.findViewById(R.id.price_tv);
        TextView marketPrice_tv = (TextView) item_layout.findViewById(R.id.marketPrice_tv);
        TextView salesCount_tv = (TextView) item_layout.findViewById(R.id.salesCount_tv);
        TextView desc_tv = (TextView) item_layout.findViewById(R.id.desc_tv);
        LinearLayout opt_layout = (LinearLayout) item_layout.findViewById(R.id.opt_layout);
        ImageView goods_number_sub_iv = (ImageView) item_layout.findViewById(R.id.goods_number_sub_iv);
        ImageView goods_number_add_iv = (ImageView) item_layout.findViewById(R.id.goods_number_add_iv);
        TextView goods_number_tv = (TextView) item_layout.findViewById(R.id.goods_number_tv);
        TextView addToCart_tv = (TextView) item_layout.findViewById(R.id.addToCart_tv);
        TextView selled_out_tv = (TextView) item_layout.findViewById(R.id.selled_out_tv);
        
        String priceName = pd.getName(); // 商品名称
        String priceImage = pd.getImageUrl(); // 商品图片URL
        long priceId = pd.getPriceId(); // 商品ID
        double price = pd.getPriceInt(); // 商品价钱
        double marketPrice = pd.getMarketPrice(); // 市场价格
        
        price_tv.setText("￥" + CommonUtils.formatPrice(price));
        
        // A market price of zero or less hides the comparison price; a positive one is drawn
        // struck through.
        if (marketPrice > 0) {
            marketPrice_tv.setText("￥" + CommonUtils.formatPrice(marketPrice));
            TextPaint tp = marketPrice_tv.getPaint();
            tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPrice_tv.setVisibility(View.GONE);
        }
        
        int statusFlag = pd.getStatusFlag(); // 商品状态
        goods_number_tv.setTag(priceId);
        
        String lastUrl = CommonUtils.normalizePath(priceImage);
        // The image view's tag picks the mode. A view tagged "big" loads the full image, or shows
        // defaultImageResId for a blank path. Any other view is hidden for a blank path and
        // otherwise loads a thumbnail. Prefixing "" makes a missing tag compare as the text
        // "null".
        if (CommonUtils.isBlank(lastUrl) && !("big".equals("" + priceImage_iv.getTag()))) {
            priceImage_iv.setVisibility(View.GONE);
        } else if (CommonUtils.isBlank(lastUrl)) {
            priceImage_iv.setImageResource(defaultImageResId);
        } else if ("big".equals("" + priceImage_iv.getTag())) {
            priceImage_iv.loadImage(activity,
                    "http://data.shop-service.example/res/storeprice" + lastUrl,
                    R.drawable.icon_price_detail_img);
        } else {
            // 缩略图：在文件名前加 "t."
            String tempUrl = CommonUtils.normalizePath(lastUrl);
            // Splits at the last slash and inserts "t." before the file name, e.g. "/a/b.jpg"
            // becomes "/a/t.b.jpg".
            String firstUrl = tempUrl.substring(0, tempUrl.lastIndexOf("/"));
            String secondUrl = tempUrl.substring(tempUrl.lastIndexOf("/") + 1, tempUrl.length());
            tempUrl = firstUrl + "/t." + secondUrl;
            priceImage_iv.loadImage(activity,
                    "http://data.shop-service.example/res/storeprice" + tempUrl,
                    R.drawable.icon_store_price);
        }
        
        priceName_tv.setText(priceName);
        
        if (desc_tv != null) {
            desc_tv.setText(CommonUtils.nullToEmpty(pd.getDescription()));
        }
        
        // Counts of 10 or less hide the sales label; a count of 11 shows "月售11".
        if (pd.getSalesCount() > 10) {
            salesCount_tv.setText("月售" + pd.getSalesCount());
        } else {
            salesCount_tv.setVisibility(View.GONE);
        }
        
        // Takes the first cart entry whose price id matches and whose store code equals this
        // store's code; with no match or an empty list the count stays 0.
        int count = 0;
        if (!CommonUtils.isEmpty(cartList)) {
            for (int i = 0; i < cartList.size(); i++) {
                Cart temp = cartList.get(i);
                long cartPriceId = temp.getPriceId();
                String cartStoreCode = temp.getStoreCode();
                if (cartPriceId == priceId
                        && cartStoreCode.equals(store.getId().getStoreCode())) {
                    count = temp.getCount();
                    break;
                }
            }
        }
        
        // The holder shares this row's views with the listeners below, which is how a later tap
        // updates the same row.
        TempStoreGoods sg = new TempStoreGoods();
        sg.setPrice(price);
        sg.setPriceId(priceId);
        sg.setGoods_number_sub_iv(goods_number_sub_iv);
        sg.setTv(goods_number_tv);
        sg.setPriceName(priceName);
        sg.setStatusFlag(statusFlag);
        sg.setAddToCart_tv(addToCart_tv);
        sg.setOpt_layout(opt_layout);
        
        // 减少购物车数量
        goods_number_sub_iv.setOnClickListener(
                new SubtractClickListener(this, sg, subtractListener));
        // 增加购物车数量
        goods_number_add_iv.setOnClickListener(
                new AddClickListener(this, sg, addListener));
        if (addToCart_tv != null) {
            addToCart_tv.setOnClickListener(
                    new GoodsClickListener(this, sg, addListener));
        }
        
        // 设置显示状态
        goods_number_tv.setText(count + "");
        // Flags 0 and 2 lock the row: the name and price turn grey, the quantity controls are
        // hidden and the sold-out notice is shown. Only flag 2 replaces the notice text. The
        // quantity text is still set from the cart above.
        if (statusFlag == 0 || 2 == statusFlag) { // 该商品不可购买
            priceName_tv.setTextColor(resources.getColor(R.color.darkgray));
            price_tv.setTextColor(resources.getColor(R.color.darkgray));
            selled_out_tv.setVisibility(View.VISIBLE); // 显示售罄提示
            opt_layout.setVisibility(View.GONE); // 隐藏”选择数量“状态
            if(addToCart_tv != null) {
                addToCart_tv.setVisibility(View.GONE);
            }
            if(2 == statusFlag) {
            	selled_out_tv.setText("已下架");
           }
        } else {
            priceName_tv.setTextColor(resources.getColor(R.color.darkgray3));
            price_tv.setTextColor(resources.getColor(R.color.color_store_goods_name));
            // For a buyable row, zero uses the same empty look as decreaseCount and a positive
            // count the same full look as increaseCount, so the first tap continues from what was
            // bound.
            if (count == 0) { // 当选择的数量为0时
                if(addToCart_tv != null) { // 存在“加入购物车”
                    addToCart_tv.setVisibility(View.VISIBLE); // 显示“加入购物车”
                    opt_layout.setVisibility(View.GONE); // 隐藏“选择数量”
                } else {//显示选择数量布局
                    opt_layout.setVisibility(View.VISIBLE); // 显示“选择数量”
                    goods_number_sub_iv.setVisibility(View.INVISIBLE); // 隐藏“减”按钮
                    goods_number_tv.setVisibility(View.INVISIBLE); // 隐藏“数量”
                }
            } else {
                if(addToCart_tv != null) { // 存在“加入购物车”
                    addToCart_tv.setVisibility(View.GONE); // 隐藏“加入购物车”
                }
                opt_layout.setVisibility(View.VISIBLE); // 显示“选择数量”
                goods_number_sub_iv.setVisibility(View.VISIBLE); // 显示“减”按钮
                goods_number_tv.setVisibility(View.VISIBLE); // 显示“数量”
            }
        }
        
        return count;
    }
    
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    
    public void setStore(NStore store) {
        this.store = store;
    }
    
}
