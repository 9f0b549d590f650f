/*
 * Confirm handler for the address picker, behaving like AddressConfirmListener. While no address
 * has been resolved it refuses with a toast. Otherwise it finishes with RESULT_OK and the extras
 * address, longitude and latitude.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class AddressSelectConfirmListener implements View.OnClickListener {
    final ShopRegisterAddressSelectActivity activity;

    AddressSelectConfirmListener(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isEmptyText(this.activity.address)) {
            CommonUtils.showToast(this.activity, R.string.select_map_address_not);
            return;
        }
        Intent data = new Intent();
        data.putExtra("address", this.activity.address);
        data.putExtra("longitude", this.activity.pickedLongitude);
        data.putExtra("latitude", this.activity.pickedLatitude);
        // The result is set before finish() so the calling activity receives it in
        // onActivityResult.
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
