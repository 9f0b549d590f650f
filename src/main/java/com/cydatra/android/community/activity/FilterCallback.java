package com.cydatra.android.community.activity;

/**
 * 商家列表分类标签切换：按标签显示商家，与 StoreListFilterListener 相同。
 */
class FilterCallback extends StoreListFilterListener {

	FilterCallback(StoreListNewActivity activity) {
		super(activity);
	}
}
