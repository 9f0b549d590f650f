/*
 * Shows the address picker's searching dialog and sleeps on a worker thread. It then builds a
 * Location from the activity's stored city, longitude, latitude and address and passes it to
 * showLocation. No position is obtained here, so those fields must already be set on the activity.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.cydatra.android.community.model.Location;

class LocateAddressTask extends AsyncTask<Void, Void, Void> {
    final ShopRegisterAddressSelectActivity activity;

    LocateAddressTask(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        this.activity.showSearchingDialog();
    }

    // Waits briefly before reporting the current location.
    @Override
    protected Void doInBackground(Void... values) {
        SystemClock.sleep(1000);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // onPostExecute runs on the main thread, so the dialog and map can be touched here.
        this.activity.hideSearchingDialog();
        Location realtimeLocation = new Location();
        realtimeLocation.setLocationCity(this.activity.city);
        // String.valueOf turns a double such as 116.404 into the text "116.404".
        realtimeLocation.setLongitude(String.valueOf(this.activity.longitude));
        realtimeLocation.setLatitude(String.valueOf(this.activity.latitude));
        realtimeLocation.setAddress(this.activity.address);
        this.activity.showLocation(realtimeLocation);
    }
}
