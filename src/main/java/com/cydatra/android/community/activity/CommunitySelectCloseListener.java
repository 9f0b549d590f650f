/*
 * Click handler that closes CommunitySelectActivity without choosing a community, so the stored
 * default stays as it was.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CommunitySelectCloseListener implements View.OnClickListener {
	final CommunitySelectActivity activity;

	CommunitySelectCloseListener(CommunitySelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
