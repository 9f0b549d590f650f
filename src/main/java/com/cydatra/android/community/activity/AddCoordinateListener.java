/*
 * Takes a coordinate callback, stores longitude and latitude on the add screen, and then redraws
 * the map marker from the new pair.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.CoordinateListener;

class AddCoordinateListener implements CoordinateListener {
	final CommunityAddActivity activity;

	AddCoordinateListener(CommunityAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCoordinate(double longitude, double latitude) {
		activity.longitude = longitude;
		activity.latitude = latitude;

		// Runs after both fields are written, so placeMarker reads the new coordinates together.
		activity.placeMarker();
	}
}
