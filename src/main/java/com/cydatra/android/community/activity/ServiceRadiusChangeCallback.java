/*
 * Stores the radius picked in a distance selector as serviceRadius and refreshes the display.
 * ServiceRadiusConfirmListener later returns that value to the caller.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.store.DistanceSelectListener;

class ServiceRadiusChangeCallback implements DistanceSelectListener {
    final ShopRegisterCommunityListActivity activity;

    ServiceRadiusChangeCallback(ShopRegisterCommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDistanceSelected(long radius) {
        this.activity.serviceRadius = radius;
        this.activity.refreshRadius(radius);
    }
}
