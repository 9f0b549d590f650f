/*
 * Asks for confirmation before logging out of MyFileActivity, using a confirm/cancel dialog whose
 * answer LogoutDialogListener handles.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;

class LogoutClickListener implements View.OnClickListener{
	
	final MyFileActivity activity;
	
	LogoutClickListener(MyFileActivity activity){
		this.activity= activity;
	}
	
	public void onClick(View v) {
    	if(CommonUtils.isFastClick()){
        	return;
        }
        // The dialog listener keeps this listener as its parent so it can reach the activity when
        // the user confirms.
        new ConfirmDialogHelper().showConfirmDialog(activity,
                R.string.tv_text_soft_tips,
                R.string.tv_text_log_exits,
                R.string.btn_text_confirm,
                R.string.btn_text_cancel, new LogoutDialogListener(this));

		
	}
}
