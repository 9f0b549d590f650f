/*
 * Relays the outcome of a location request to the address picker. On success it hides the
 * searching dialog and passes the location to showLocation. On failure it only hides the dialog.
 * On cancellation it does nothing, so the dialog is left as it is.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.http.LocationCallback;

class AddressLocationListenerImpl implements LocationCallback {
    final ShopRegisterAddressSelectActivity activity;

    AddressLocationListenerImpl(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSuccess(Location location) {
        this.activity.hideSearchingDialog();
        this.activity.showLocation(location);
    }

    @Override
    public void onLocationFailed() {
        this.activity.hideSearchingDialog();
    }

    @Override
    public void onLocationCancelled() {
    }
}
