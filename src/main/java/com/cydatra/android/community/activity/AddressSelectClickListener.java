/*
 * Opens the user address list from the order info screen. It marks the request as coming from
 * another page and passes the current addressId. The chosen address comes back under request code
 * 2.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class AddressSelectClickListener implements View.OnClickListener {
    final StoreGoodsOrderInfoActivity activity;

    AddressSelectClickListener(StoreGoodsOrderInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, UserAddressListActivity.class);
        intent.putExtra("FROM_OTHER_PAGE", true);
        intent.putExtra("EXTRA_KEY_ADDRESS_ID", this.activity.addressId);
        this.activity.startActivityForResult(intent, 2);
    }
}
