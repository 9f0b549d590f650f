package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.store.CommonUtils;

class AddressSubmitListener implements ResultCallback {
    final UserAddressAddActivity owner;

    AddressSubmitListener(UserAddressAddActivity userAddressAddActivity) {
        this.owner = userAddressAddActivity;
    }

    @Override
    public void onResult(int i, int result, Object data) {
        if (1 == result) {
            // The payload is parsed from its string form; a non-numeric value, including null,
            // reads as 0. An id of 0 or less counts as failure.
            long addressId;
            try {
                addressId = Long.parseLong("" + data);
            } catch (NumberFormatException e) {
                addressId = 0;
            }
            if (addressId <= 0) {
                CommonUtils.showToast(this.owner, "提交失败，请重新尝试。");
                return;
            }
            // The address is built from the values saved at submit time and returned with
            // RESULT_OK.
            UserAddress address = new UserAddress();
            address.setAddress(this.owner.userAddress);
            address.setName(this.owner.userName);
            address.setPhone(this.owner.userPhone);
            address.setAddressId(addressId);
            address.setUserCode(this.owner.getUserState().getUserCode());
            Intent intent = new Intent();
            intent.putExtra("EXTRA_KEY_ADDRESS", address);
            this.owner.setResult(Activity.RESULT_OK, intent);
            this.owner.finish();
        }
    }
}
