/*
 * Click handler that closes the price-detail screen by finishing StorePriceDetailActivity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final StorePriceDetailActivity owner;

    FinishClickListener(StorePriceDetailActivity storePriceDetailActivity) {
        this.owner = storePriceDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.owner.finish();
    }
}
