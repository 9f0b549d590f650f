package com.cydatra.android.community.model;

/**
 * Store constants: the entry flags passed with the STORE_ENTRY_FLAG extra and the on-site service
 * and recommend flags of a store.
 */
public class Store {
	public static final String ENTRY_FLAG_HOME = "HOME";// 首页进入
	public static final String ENTRY_FLAG_SEARCH = "SEARCH";// 搜索进入
	public static final String ENTRY_FLAG_WUYE = "WUYE";// 物业进入
	public static final String ENTRY_FLAG_XIAOQU = "XIAOQU";// 小区进入

	public static final int ON_SITE_SERVICE_FLAG_Y = 1;// 提供上门服务
	public static final int ON_SITE_SERVICE_FLAG_N = 0;// 不提供上门服务

	public static final int RECOMM_FLAG_Y = 1;// 推荐
}
