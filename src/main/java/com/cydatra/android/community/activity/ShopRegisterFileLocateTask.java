/*
 * Geocodes the activity's address off the UI thread and writes the coordinates into the activity's
 * longitude and latitude fields. It then opens the address selection screen from the UI thread
 * with those coordinates, address and city. The result comes back under request code 4.
 * doInBackground returns null, so the value passed to onPostExecute is null.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.cydatra.android.community.store.CommonUtils;

class ShopRegisterFileLocateTask extends AsyncTask<Void, Void, String[]>{
final ShopRegisterFileActivity activity;
ShopRegisterFileLocateTask(ShopRegisterFileActivity activity){
	this.activity = activity;
}
	protected void openAddressSelect(String[] addr){
		super.onPostExecute(addr);
		activity.dismissLocatingDialog();
		Intent intent = new Intent(activity, ShopRegisterAddressSelectActivity.class);
		intent.putExtra("longitude", activity.longitude);
		intent.putExtra("latitude", activity.latitude);
		intent.putExtra("address", activity.address);
		intent.putExtra("city", activity.city);
		// The search distance is fixed at 1000 for every launch.
		intent.putExtra("distance", 1000);
		activity.startActivityForResult(intent, 4);
	}
	@Override
	protected String[] doInBackground(Void... params) {
        	// Geocoding runs only when both city and address are non-blank. Otherwise the
        	// coordinates already on the activity are sent unchanged.
        	if (!CommonUtils.isBlank(activity.city) && !CommonUtils.isBlank(activity.address)) {
        		
        			String[] ll = CommonUtils.geocodeAddress(activity.address);
        			if (null != ll) {
        				// Index 0 is read as longitude and index 1 as latitude. A non-numeric
        				// entry throws NumberFormatException.
        				activity.longitude = Double.parseDouble(ll[0]);
        				activity.latitude = Double.parseDouble(ll[1]);
        			}
			
        	}
		return null;
	}
	@Override
	protected void onPostExecute(String[] addr){
		 openAddressSelect(addr);
	}
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.createLocatingDialog();
		activity.hideLocatingDialog();
	}
}
