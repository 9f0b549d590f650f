package com.cydatra.android.community.orderflow;

/**
 * 订单流回调接口
 */
public interface OrderFlowListener {
	/**
	 * 没有可展示的步骤时回调
	 * @param selectedValue 当前步骤
	 */
	void onItemSelected(int selectedValue);
}
