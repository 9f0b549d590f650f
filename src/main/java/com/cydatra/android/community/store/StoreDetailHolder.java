/*
 * Process-wide holder for the store currently shown: its code, name, goods mode, price and picture
 * lists, and a timestamp map. getInstance creates one shared instance on first use under a
 * class-wide lock, and it ignores its context argument. Setters store the list references they
 * receive instead of copying them, and getTimestamps hands out the live map, so all callers share
 * and can change the same state.
 */
package com.cydatra.android.community.store;

import android.content.Context;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.StorePic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description :店铺详情持有</p>
 */
public class StoreDetailHolder {
    private static StoreDetailHolder instance;

    private String storeCode;
    private String storeName;
    private int goodsMode;
    private List<PriceDetail> prices = new ArrayList<PriceDetail>();
    private List<StorePic> pics = new ArrayList<StorePic>();
    /**
     * Starts empty and is never replaced, so every caller sees the same map.
     */
    private Map<String, Long> timestamps = new HashMap<String, Long>();

    private StoreDetailHolder() {
    }

    public static synchronized StoreDetailHolder getInstance(Context context) {
        if (StoreDetailHolder.instance == null) {
            StoreDetailHolder.instance = new StoreDetailHolder();
        }
        return StoreDetailHolder.instance;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setGoodsMode(int goodsMode) {
        this.goodsMode = goodsMode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setPrices(List<PriceDetail> prices) {
        this.prices = prices;
    }

    public Map<String, Long> getTimestamps() {
        return timestamps;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setPics(List<StorePic> pics) {
        this.pics = pics;
    }

    public String getStoreName() {
        return storeName;
    }
}
