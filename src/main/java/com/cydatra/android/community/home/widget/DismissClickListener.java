/*
 * Click listener that hides the RelativeLayout it was given. OrderFlowBinder uses it as the close
 * icon's handler.
 */
package com.cydatra.android.community.home.widget;

import android.view.View;
import android.widget.RelativeLayout;

class DismissClickListener implements View.OnClickListener {
	private final RelativeLayout orderRl;

	DismissClickListener(RelativeLayout orderRl) {
		this.orderRl = orderRl;
	}

	@Override
	public void onClick(View v) {
		orderRl.setVisibility(View.GONE);
	}
}
