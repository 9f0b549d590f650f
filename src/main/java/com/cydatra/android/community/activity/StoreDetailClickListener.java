/*
 * Click handler on the price screen that opens StoreDetailActivity for the current store.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.model.Store;

class StoreDetailClickListener implements View.OnClickListener {
    final StorePriceNewActivity owner;

    StoreDetailClickListener(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner, StoreDetailActivity.class);
        // The store code and the ENTRY_FLAG_XIAOQU entry flag are the extras StoreDetailActivity
        // receives.
        intent.putExtra("STORE_CODE", this.owner.storeCode);
        intent.putExtra("STORE_ENTRY_FLAG", Store.ENTRY_FLAG_XIAOQU);
        this.owner.startActivity(intent);
    }
}
