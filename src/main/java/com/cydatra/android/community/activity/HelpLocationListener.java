/*
 * Location callback for the help screen. A successful fix is saved through the activity, while
 * cancellation and failure are ignored by empty handlers.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.model.Location;

class HelpLocationListener implements LocationCallback {

	final HelpNewActivity activity;
	
	HelpLocationListener(HelpNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationCancelled() {
		
	}

	@Override
	public void onLocationSuccess(Location location) {
		activity.saveLocation(location);
	}

	@Override
	public void onLocationFailed() {
		
	}

}
