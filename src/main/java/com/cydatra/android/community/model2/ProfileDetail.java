package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A coupon entry (see CouponListParser for which field holds what). level is the coupon
 * status: TYPE_NORMAL (usable) or TYPE_PREMIUM (used).
 */
public class ProfileDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_PREMIUM = 2;

	private long id;
	private String name;
	private int level;
	private String phone;
	private String email;
	private String address;
	private String city;
	private String region;
	private String zipCode;
	private double latitude;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
