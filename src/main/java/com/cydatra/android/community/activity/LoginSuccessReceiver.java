/*
 * Broadcast receiver on the help screen that acts only on the community-selected action. It sets
 * user state 1 and saves it, starts the home screen, then finishes the help activity.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {

	final HelpNewActivity activity;
	
	LoginSuccessReceiver(HelpNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION)){
			activity.getUserState().setState(1);
			activity.getUserState().save(context);
			Intent i = new Intent(context, HomeFragmentNewActivity.class);
			activity.startActivity(i);
			activity.finish();
		}
	}

}
