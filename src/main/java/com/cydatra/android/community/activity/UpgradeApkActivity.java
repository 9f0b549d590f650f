package com.cydatra.android.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.app.BaseActivity;

/**
 * 版本升级：在升级提示框确认后打开 (分组 "UPGRADE")，到应用市场的本应用页面下载新版本，然后关闭。
 */
public class UpgradeApkActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Without an app market on the device there is nowhere to get the new version from.
		if (market.resolveActivity(getPackageManager()) != null) {
			startActivity(market);
		} else {
			CommonUtils.showToast(this, "未找到应用市场，无法下载新版本");
		}
		finish();
	}
}
