/*
 * Save handler for the edit-address form. It reads and trims the three fields into
 * UserAddressUpdateActivity, then either shows a toast or calls updateAddress.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class UpdateAddressClickListener implements View.OnClickListener {
    final UserAddressUpdateActivity owner;

    UpdateAddressClickListener(UserAddressUpdateActivity userAddressUpdateActivity) {
        this.owner = userAddressUpdateActivity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed values stay on the activity, where updateAddress can read them.
        this.owner.name = this.owner.nameEdit.getText().toString().trim();
        this.owner.phone = this.owner.phoneEdit.getText().toString().trim();
        this.owner.address = this.owner.addressEdit.getText().toString().trim();
        // Completeness is checked before phone format, so a form with a blank field gets the
        // fill-in-all message; updateAddress runs only when both checks pass.
        if (CommonUtils.isBlank(this.owner.name) || CommonUtils.isBlank(this.owner.phone) || CommonUtils.isBlank(this.owner.address)) {
            CommonUtils.showToast(this.owner, "请把信息填写完整。");
        } else if (CommonUtils.isMobileNumber(this.owner.phone)) {
            this.owner.updateAddress();
        } else {
            CommonUtils.showToast(this.owner, "请输入正确的手机号。");
        }
    }
}
