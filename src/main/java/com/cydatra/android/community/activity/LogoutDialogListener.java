/*
 * Receives the logout dialog's answer and calls logout() on the activity held by the parent
 * LogoutClickListener only when the user confirms.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

class LogoutDialogListener implements ConfirmResultListener{

	
	final LogoutClickListener parent;
	
	LogoutDialogListener(LogoutClickListener parent){
		this.parent= parent;
	}
	
	@Override
	public void onResult(boolean confirm) {
		
		if(confirm){
			parent.activity.logout();
		}
	}
}
