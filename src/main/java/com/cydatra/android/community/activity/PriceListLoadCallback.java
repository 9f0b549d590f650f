/*
 * Handles the price-list load reply. On result code 1 it takes status and priceList from the reply
 * map and rebuilds the view for the shop's goods mode. It then saves the status into the community
 * state and persists it. On any other code it adds one blank price item.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PriceListLoadCallback implements ResultCallback {
    final ShopPriceListNewActivity activity;

    PriceListLoadCallback(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Object result) {
        if (resultCode == 1) {
            try {
                Map map = (Map) result;
                this.activity.pendingIndex = (Integer) map.get("status");
                this.activity.priceDetails = (List) map.get("priceList");
                // When isEmptyList reports the list as empty, it is replaced by a new ArrayList so
                // later code has a list it can add entries to.
                if (CommonUtils.isEmptyList(this.activity.priceDetails)) {
                    this.activity.priceDetails = new ArrayList<>();
                }
                this.activity.reloadPriceList(this.activity.shop.getGoodsMode());
                this.activity.getCommunityState().setStatus(this.activity.pendingIndex.intValue());
                this.activity.getCommunityState().save(this.activity);
            } catch (Exception e) {
            }
        } else {
            this.activity.addEmptyPriceItem();
        }
    }
}
