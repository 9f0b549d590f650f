/*
 * Click handler that passes every click on the view it is attached to into
 * CommunityAddActivity.submit().
 */
package com.cydatra.android.community.activity;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final CommunityAddActivity activity;

	AddClickListener(CommunityAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
