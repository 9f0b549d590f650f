package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.http.LocationCallback;

class AddressLocationListenerImpl implements LocationCallback {
    final ShopRegisterAddressSelectActivity activity;

    AddressLocationListenerImpl(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(Location location) {
        this.activity.hideSearchingDialog();
        this.activity.showLocation(location);
    }

    @Override
    public void onFailed() {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onEmpty() {
    }
}
