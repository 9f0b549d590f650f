/*
 * Opens CitySelectActivity for a result, using request code 2 and shopSelectCityFlag set to 0. The
 * registration activity's result handling must check for that same code to receive the reply.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class CitySelectClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    CitySelectClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CitySelectActivity.class);
        intent.putExtra("shopSelectCityFlag", 0);
        this.activity.startActivityForResult(intent, 2);
    }
}
