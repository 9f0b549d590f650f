/*
 * Location listener for HomeFragmentNewActivity whose success, failure and cancel callbacks all
 * have empty bodies, so location results change nothing on the home screen.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.LocationCallback;
import com.cydatra.android.community.model.Location;

/**
 * 监听定位结果
 */
class LocationCallbackAdapter implements LocationCallback{

    final HomeFragmentNewActivity activity;

    LocationCallbackAdapter(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

	
	@Override
	public void onLocationFailed() {
		
	}

	@Override
	public void onLocationSuccess(Location location) {
	}
	
	@Override
	public void onLocationCancelled() {
		
	}
	
}
