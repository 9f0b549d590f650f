/*
 * Toggles the home screen's order panel. A visible panel is hidden and the icon switches to the
 * down arrow. In any other state, hidden or invisible, the panel is shown and the icon switches to
 * the up arrow.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.communitykg.R;

class FilterToggleListener implements View.OnClickListener {

	final HomeFragmentNewActivity activity;
		
	FilterToggleListener(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.orderTotalLayout.getVisibility() == View.VISIBLE) {
			activity.orderTotalLayout.setVisibility(View.GONE);
			activity.iconOrderControllerIv.setImageResource(R.drawable.icon_index_order_down);
		} else {
			activity.orderTotalLayout.setVisibility(View.VISIBLE);
			activity.iconOrderControllerIv.setImageResource(R.drawable.icon_index_order_up);	
		}
	}

}
