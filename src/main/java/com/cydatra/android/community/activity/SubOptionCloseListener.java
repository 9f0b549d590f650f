package com.cydatra.android.community.activity;

/**
 * 价格详情弹窗关闭按钮：关闭页面，与 FinishClickListener 相同。
 */
class SubOptionCloseListener extends FinishClickListener {

	SubOptionCloseListener(StorePriceDetailActivity activity) {
		super(activity);
	}
}
