package com.cydatra.android.community.http;

/**
 * 地址回调接口
 * 
 */
public interface AddressCallback {

	/**
	 * 获取地址信息
	 * 
	 * @param addressItem
	 *            地址信息 null：没有获取到地址
	 */
	void onAddressResult(AddressItem addressItem);
}
