package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A delivery address of a user, stored in TB_USER_ADDRESS; ID is assigned by SQLite on insert
 * and ADDRESS_ID is the server id.
 */
@Table(name = "TB_USER_ADDRESS")
public class UserAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "ID")
	private int id;
	@Column(name = "ADDRESS_ID")
	private long addressId;
	@Column(name = "NAME")
	private String name;
	@Column(name = "PHONE")
	private String phone;
	@Column(name = "ADDRESS")
	private String address;
	@Column(name = "IS_DEFAULT")
	private int isDefault;// 1 默认地址
	@Column(name = "USER_CODE")
	private String userCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getAddressId() {
		return addressId;
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
