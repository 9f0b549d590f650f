/*
 * Click listener whose onClick does nothing, so a tap on the view it is attached to has no effect.
 */
package com.cydatra.android.community.activity;

import android.view.View;

/**
 * 无动作的点击监听
 */
class NoOpClickListener implements View.OnClickListener {
	final PayActivity activity;

	NoOpClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// DO NOTHING
	}
}
