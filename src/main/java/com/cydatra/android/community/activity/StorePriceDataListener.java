/*
 * Callback for the store price request that fills StorePriceNewActivity with the store, its price
 * groups and its price details, then builds the tabs and pages. The payload is a map with the keys
 * "store", "mapPrice", "keyList" and "priceList". Store fields are copied first, the cart summary
 * is refreshed, and the layout is chosen from whether any groups came back.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.List;
import java.util.Map;

class StorePriceDataListener implements ResultCallback {
    final StorePriceNewActivity owner;

    StorePriceDataListener(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onResult(int requestType, int status, Object data) {
        if (status == 1) {
            // A null payload with status 1 only shows the loading-failed toast.
            if (data == null) {
                CommonUtils.showToastResource(this.owner, R.string.tv_text_loading_fail);
                return;
            }
            Map<String, Object> results = (Map) data;
            this.owner.store = (NStore) results.get("store");
            // Without a store the screen cannot be filled, so it finishes and shows a toast.
            if (this.owner.store == null) {
                this.owner.finish();
                CommonUtils.showToast(this.owner, "获取商家信息失败，请重新进入页面");
                return;
            }
            // minAmount comes from getSendFees and shippingFlag from getOnSiteFees.
            this.owner.minAmount = this.owner.store.getSendFees();
            this.owner.shippingFlag = this.owner.store.getOnSiteFees();
            this.owner.setTitleText(CommonUtils.toDisplayText(this.owner.store.getStoreName()));
            // The three lists are read without checks; a missing key leaves that field null.
            this.owner.priceDetailMap = (Map) results.get("mapPrice");
            this.owner.priceGroups = (List) results.get("keyList");
            this.owner.priceDetails = (List) results.get("priceList");
            this.owner.refreshCartSummary(this.owner.priceDetails);
            if (!CommonUtils.isEmpty(this.owner.priceGroups)) {
                int screenWidth = CommonUtils.getScreenWidth(this.owner);
                // At most three tabs share the screen width
                if (this.owner.priceGroups.size() <= 3) {
                    // Example: on a 1080-pixel screen, 2 groups give tabs 540 wide, and 5 groups
                    // give 360 each, so the tab row is wider than the screen.
                    this.owner.tabWidth = (int) ((1.0d / ((double) this.owner.priceGroups.size())) * ((double) screenWidth));
                } else {
                    this.owner.tabWidth = (int) ((1.0d / 3.0d) * ((double) screenWidth));
                }
                this.owner.addTabs(this.owner.tabWidth);
            }
            // With no groups, setupPager runs and no tabs are added; otherwise one page is built
            // per group.
            if (CommonUtils.isEmpty(this.owner.priceGroups)) {
                this.owner.setupPager();
            } else {
                this.owner.setupPriceGroupPages();
            }
        }
    }
}
