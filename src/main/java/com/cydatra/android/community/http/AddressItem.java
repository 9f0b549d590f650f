package com.cydatra.android.community.http;

/**
 * 地址查询结果
 * 
 */
public class AddressItem {
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 省
	 */
	private String province;

	/**
	 * 城市
	 */
	private String city;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
