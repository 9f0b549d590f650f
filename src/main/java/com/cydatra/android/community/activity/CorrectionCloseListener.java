/*
 * Click handler that closes the correction screen by finishing CorrectionActivity.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CorrectionCloseListener implements View.OnClickListener{

	final CorrectionActivity activity;
	
	CorrectionCloseListener(CorrectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
