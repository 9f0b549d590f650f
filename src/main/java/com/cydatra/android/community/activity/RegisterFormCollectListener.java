/*
 * Copies the trimmed text of each form field into the matching activity field and then runs
 * validateAndSubmit. The validation therefore sees the input as it is at this click.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RegisterFormCollectListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    RegisterFormCollectListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of trimming, input made only of spaces arrives as an empty string.
        this.activity.storeName = this.activity.shopNameEt.getText().toString().trim();
        this.activity.city = this.activity.cityNameTv.getText().toString().trim();
        this.activity.serviceTypeName = this.activity.serviceTypeTv.getText().toString().trim();
        this.activity.address = this.activity.shopAddressEt.getText().toString().trim();
        this.activity.phone1 = this.activity.servicePhoneEt.getText().toString().trim();
        this.activity.phone2 = this.activity.serviceFixNumberEt.getText().toString().trim();
        this.activity.validateAndSubmit();
    }
}
