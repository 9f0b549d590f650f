/*
 * Click handler on the address list that opens the screen for adding a new address and waits for
 * its result.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
    final UserAddressListActivity owner;

    AddAddressClickListener(UserAddressListActivity userAddressListActivity) {
        this.owner = userAddressListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner, UserAddressAddActivity.class);
        // Request code 16 tags the result when it returns to UserAddressListActivity.
        this.owner.startActivityForResult(intent, 16);
    }
}
