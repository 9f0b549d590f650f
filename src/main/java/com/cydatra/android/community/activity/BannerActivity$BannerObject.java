package com.cydatra.android.community.activity;

/**
 * 广告网页的 JavaScript 接口对象，以 "xqwy" 注入 WebView。
 */
class BannerActivity$BannerObject {

	final BannerActivity activity;

	BannerActivity$BannerObject(BannerActivity activity) {
		this.activity = activity;
	}
}
