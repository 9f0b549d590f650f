/*
 * Save handler for the add-address form. It reads and trims the three fields into the activity,
 * then either shows a toast or calls submitAddress.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class AddressSaveClickListener implements View.OnClickListener {
    final UserAddressAddActivity owner;

    AddressSaveClickListener(UserAddressAddActivity userAddressAddActivity) {
        this.owner = userAddressAddActivity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed values stay on the activity, because AddressSubmitListener later builds the
        // returned UserAddress from these same fields.
        this.owner.userName = this.owner.nameEditText.getText().toString().trim();
        this.owner.userPhone = this.owner.phoneEditText.getText().toString().trim();
        this.owner.userAddress = this.owner.addressEditText.getText().toString().trim();
        // Completeness is checked before phone format, so a form with a blank field gets the
        // fill-in-all message; submitAddress runs only when both checks pass.
        if (CommonUtils.isBlank(this.owner.userName) || CommonUtils.isBlank(this.owner.userPhone) || CommonUtils.isBlank(this.owner.userAddress)) {
            CommonUtils.showToast(this.owner, "请把信息填写完整。");
        } else if (CommonUtils.isMobileNumber(this.owner.userPhone)) {
            this.owner.submitAddress();
        } else {
            CommonUtils.showToast(this.owner, "请输入正确的手机号。");
        }
    }
}
