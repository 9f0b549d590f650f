/*
 * Click handler on the community selection screen that starts SearchCommunityActivity with a plain
 * intent. There is no fast-click guard and no result request.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

class SearchCommunityClickListener implements View.OnClickListener {

	final CommunitySelectActivity activity;
	
	SearchCommunityClickListener(CommunitySelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchCommunityActivity.class);
		activity.startActivity(intent);	
	}

}
