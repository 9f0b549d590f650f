package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * The merchant's own shop profile.
 */
public class Shop implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String storeCode;
	private String storeName;
	private int storeType;
	private String typeName;
	private String userPhone;
	private String city;
	private String address;
	private Double longitude;
	private Double latitude;
	private String phone1;
	private String phone2;
	private String serviceDesc;
	private String openTime;
	private String closeTime;
	private int sendFees;
	private int onSiteFees;
	private int onSiteSpeed;
	private int onSiteFlag;
	private int goodsMode;
	private Long matchingRadius = 0L;
	private String licenceFile;
	private int statusFlag;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public int getSendFees() {
		return sendFees;
	}

	public void setSendFees(int sendFees) {
		this.sendFees = sendFees;
	}

	public int getOnSiteFees() {
		return onSiteFees;
	}

	public void setOnSiteFees(int onSiteFees) {
		this.onSiteFees = onSiteFees;
	}

	public int getOnSiteSpeed() {
		return onSiteSpeed;
	}

	public void setOnSiteSpeed(int onSiteSpeed) {
		this.onSiteSpeed = onSiteSpeed;
	}

	public int getOnSiteFlag() {
		return onSiteFlag;
	}

	public void setOnSiteFlag(int onSiteFlag) {
		this.onSiteFlag = onSiteFlag;
	}

	public int getGoodsMode() {
		return goodsMode;
	}

	public void setGoodsMode(int goodsMode) {
		this.goodsMode = goodsMode;
	}

	public Long getMatchingRadius() {
		return matchingRadius;
	}

	public void setMatchingRadius(Long matchingRadius) {
		this.matchingRadius = matchingRadius;
	}

	public String getLicenceFile() {
		return licenceFile;
	}

	public void setLicenceFile(String licenceFile) {
		this.licenceFile = licenceFile;
	}

	public int getStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}
}
