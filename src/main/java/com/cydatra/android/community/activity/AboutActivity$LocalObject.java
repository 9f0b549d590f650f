package com.cydatra.android.community.activity;

/**
 * 帮助/关于页面网页的 JavaScript 接口对象，以 "xqwy" 注入 WebView。
 */
class AboutActivity$LocalObject {

	final AboutActivity activity;

	AboutActivity$LocalObject(AboutActivity activity) {
		this.activity = activity;
	}
}
