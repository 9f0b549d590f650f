/*
 * Applies a location fix to the add screen: it copies longitude and latitude when present, shows
 * the address text and places the marker. Failure and cancellation change nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.store.CommonUtils;

class AddLocationListener implements LocationCallback {
	final CommunityAddActivity activity;

	AddLocationListener(CommunityAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLocationFailed() {

	}

	@Override
	public void onLocationCancelled() {

	}

	@Override
	public void onLocationSuccess(Location location) {
		if(location != null){
			if(!CommonUtils.isEmpty(location.getLongitude())){
				// Goes through String.valueOf and parseDouble, so the value must read as a decimal
				// number or parsing throws.
				activity.longitude = Double.parseDouble(String.valueOf(location.getLongitude()));
			}

			if(!CommonUtils.isEmpty(location.getLatitude())){
				activity.latitude = Double.parseDouble(String.valueOf(location.getLatitude()));
			}

			// Runs even when a coordinate was empty; that field then keeps its earlier value for
			// placeMarker.
			activity.addressView.setText(location.getAddress());

			activity.placeMarker();
		}
	}
}
