package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class CitySelectResultListener implements ResultCallback {
	final CitySelectActivity activity;
	 CitySelectResultListener(CitySelectActivity activity){
		 this.activity=activity;
	}

	@Override
	public void onResult(int event, int code, Object value) {
		// On success (the parser has already refilled the city table) the load time is stamped
		// with the current time and saved before the list is rebuilt from the table.
		if (code == 1) {
			activity.getUserState().setLoginTime(System.currentTimeMillis());
			activity.getUserState().save(activity);
			activity.showCachedCities();
		} else if (-3 == code) {
			CommonUtils.showToast(activity, R.string.message_network_error);
		} else {			
			CommonUtils.showToast(activity, R.string.message_select_section_fail);
		}
	}

}
