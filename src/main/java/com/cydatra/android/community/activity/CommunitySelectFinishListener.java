/*
 * Click handler that closes the community selection screen by finishing its activity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CommunitySelectFinishListener implements View.OnClickListener {

	final CommunitySelectActivity activity;
	
	CommunitySelectFinishListener(CommunitySelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
