package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * 小区
 */
@Table(name = "TB_COMMUNITY")
public class Community implements Serializable, Comparable<Community>{
	private static final long serialVersionUID = 1L;
	public static final int IS_DEFAULT_COMMUNITY = 1;// 默认小区标识
	public static final int NOT_DEFAULT_COMMUNITY = 0;// 非默认小区
	public static final int DELIVERY_FLAG_Y = 0;
	public static final int DELIVERY_FLAG_N = 0;

	@Column(name = "CODE", type = "TEXT")
	@Id
	private String code;// 小区id
	@Column(name = "NAME", type = "TEXT")
	private String name;// 小区名
	@Column(name = "ADDRESS", type = "TEXT")
	private String address;// 小区地址
	@Column(name = "CITY", type = "TEXT")
	private String city;// 城市
	@Column(name = "LATITUDE", type = "DOUBLE")
	private double latitude;// 纬度
	@Column(name = "LONGITUDE", type = "DOUBLE")
	private double longitude;// 经度
	@Column(name = "STORE_TYPE" , type = "TEXT")
	private String storeType ;
	/**
	 * isDefault is an Integer and may be null. Compare it with IS_DEFAULT_COMMUNITY or
	 * NOT_DEFAULT_COMMUNITY.
	 */
	@Column(name = "IS_DEFAULT", type = "INTEGER")
	private Integer isDefault;// 是否是默认小区
	@Column(name = "UPDATE_TIME", type = "INTEGER")
	private long updateTime;// 小区更新时间
	
	@Column(name = "LIFE_INDEX", type = "DOUBLE")
	private double lifeIndex;
	
	@Column(name = "PERCENT", type = "DOUBLE")
	private double percent;
	
	@Column(name = "PROPERTY_INDEX", type = "DOUBLE")
	private double propertyIndex;
	
	private double distance;

	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the community code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the community name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the community name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the community address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the community address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the community city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city
	 *            the community city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the community latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the community latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the community longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the community longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the isDefault
	 */
	public Integer getIsDefault() {
		return isDefault;
	}

	/**
	 * @param isDefault
	 *            the isDefault to set
	 */
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * @return the storeType
	 */
	public String getStoreType() {
		return storeType;
	}

	/**
	 * @param storeType the storeType to set
	 */
	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	/**
	 * @return the updateTime
	 */
	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
	/**
	 * Gives JSON-like text with code, name and coordinates only. Values are inserted without
	 * escaping, so the result is valid JSON only when code and name contain no quotes or
	 * backslashes. A null code or name prints as "null" in quotes.
	 */
	@Override
	public String toString() {
		return "{"+
					 "\"code\":\"" + this.code + "\"," +
					 "\"name\":\"" + this.name + "\"," +
					 "\"longitude\":" + this.longitude + "," +
					 "\"latitude\":" + this.latitude +
			   "}";
	}

	public double getLifeIndex() {
		return lifeIndex;
	}

	public void setLifeIndex(double lifeIndex) {
		this.lifeIndex = lifeIndex;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public double getPropertyIndex() {
		return propertyIndex;
	}

	public void setPropertyIndex(double propertyIndex) {
		this.propertyIndex = propertyIndex;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Orders by ascending distance, so sorting puts the nearest community first. Equal distances
	 * compare as 0.
	 */
	@Override
	public int compareTo(Community another) {
			return this.distance > another.distance ? 1
					: this.distance == another.distance ? 0 : -1;
	}
}
