/*
 * Cancel-button callback for the clear-community confirmation dialog built by
 * ClearCommunityClickListener. It only cancels the dialog and leaves the stored community
 * untouched.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class ClearCommunityCancelListener implements MessageCallback {

	final ClearCommunityClickListener clearCommunityListener;
	
	ClearCommunityCancelListener(ClearCommunityClickListener clearCommunityListener) {
		this.clearCommunityListener = clearCommunityListener;
	}

	
	@Override
	public void onAction(MessageDialog dialog) {
		dialog.cancel();	
	}

}
