/*
 * Click handler that asks the user to confirm clearing the selected community. It builds a titled
 * message dialog: the OK button runs ClearCommunityConfirmListener and the cancel button runs
 * ClearCommunityCancelListener.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;

class ClearCommunityClickListener implements View.OnClickListener  {

	final CommunitySelectActivity activity;
	
	ClearCommunityClickListener(CommunitySelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MessageDialog messageDialog = new MessageDialog(activity);
		messageDialog.setTitle(R.string.tv_text_clear_community);	
		messageDialog.setMessage(R.string.tv_text_clear_community_confirm);
		// The confirm callback reaches the activity through this listener's activity field.
		messageDialog.setOkButton(R.string.btn_text_confirm, new ClearCommunityConfirmListener(this));			
		messageDialog.setCancelButton(R.string.btn_text_cancel, new ClearCommunityCancelListener(this));
		messageDialog.show();	
	}

}
