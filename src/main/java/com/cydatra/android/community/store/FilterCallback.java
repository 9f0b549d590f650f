package com.cydatra.android.community.store;

/**
 * 分类标签选中的回调
 */
public interface FilterCallback {

	/**
	 * @param index 标签位置
	 * @param type 标签的rank
	 * @param key 标签名称
	 */
	void onFilterSelected(int index, int type, String key);
}
