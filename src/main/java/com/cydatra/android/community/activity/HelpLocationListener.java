package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.model.Location;

class HelpLocationListener implements LocationCallback {

	final HelpNewActivity activity;
	
	HelpLocationListener(HelpNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationStart() {
		
	}

	@Override
	public void onLocationFound(Location location) {
		activity.saveLocation(location);
	}

	@Override
	public void onLocationError() {
		
	}

}
