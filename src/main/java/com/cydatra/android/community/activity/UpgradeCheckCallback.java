/*
 * Handles the version-check reply on the home screen. On code 1, a non-null Version sets update
 * flag 1, saves it, and shows an update dialog whose confirm goes to UpgradeDialogListener. A null
 * result saves flag 0 instead.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Version;
import com.cydatra.android.community.widget.VersionUpdateDialog;

class UpgradeCheckCallback implements ResultCallback {

	final HomeFragmentNewActivity activity;
	
	UpgradeCheckCallback(HomeFragmentNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		// Any other result code leaves the saved update flag unchanged.
		if (resultCode == 1) {
			if (result != null) {
				activity.getUserState().setUpdateFlag(1);
				activity.getUserState().save(activity);
				Version version = (Version)result;
				VersionUpdateDialog versionDialog = new VersionUpdateDialog();
				versionDialog.setVersion(version);
				versionDialog.showVersionUpdate(activity, null, new UpgradeDialogListener(this));
			} else {
				activity.getUserState().setUpdateFlag(0);
				activity.getUserState().save(activity);
			}
		}
	}

}
