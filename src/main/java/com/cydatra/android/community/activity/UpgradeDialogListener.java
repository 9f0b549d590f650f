/*
 * Confirm handler for the version update dialog. It starts UpgradeApkActivity within the UPGRADE
 * group, using the home activity reached through the check callback.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.widget.VersionConfirmCallback;

class UpgradeDialogListener implements VersionConfirmCallback {

	final UpgradeCheckCallback callback;
	
	UpgradeDialogListener(UpgradeCheckCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onConfirm() {
		Intent intent = new Intent(callback.activity, UpgradeApkActivity.class);
		callback.activity.startActivityForGroup("UPGRADE", intent);	
	}

}
