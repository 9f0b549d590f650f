/*
 * Click handler that calls goToOrder on StorePriceNewActivity when its view is tapped.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final StorePriceNewActivity owner;

    RefreshClickListener2(StorePriceNewActivity storePriceNewActivity) {
        this.owner = storePriceNewActivity;
    }

    @Override
    public void onClick(View v) {
        this.owner.goToOrder();
    }
}
