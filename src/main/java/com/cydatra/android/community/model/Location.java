/*
 * Keeps the last located city, address and coordinates as one shared instance, which is filled
 * from LocationPreferences on first access. The setters change only memory until save writes the
 * values back.
 */
package com.cydatra.android.community.model;

import android.content.Context;

import com.cydatra.android.community.dao.LocationPreferences;

/**
 * 定位
 */
public class Location {

	/**
	 * These defaults stay for any value the preferences do not supply: empty text and coordinates
	 * of 0.
	 */
	private String locationCity = "";
	private String address = "";
	private String latitude = "0";
	private String longitude = "0";

	private static Location instance = null;

	public Location() {
	}

	private Location(Context context) {
		LocationPreferences.loadLocation(context, this);
	}

	/**
	 * Synchronized so concurrent first calls build a single instance; the context passed on later
	 * calls is ignored.
	 */
	public synchronized static Location getInstance(Context context) {
		if (instance == null) {
			instance = new Location(context);
		}
		return instance;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public String getLongitude() {
		return longitude;
	}

	public void save(Context context) {
		LocationPreferences.saveLocation(context, this);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	@Override
	public String toString() {
		return "locationCity = " + locationCity + ",longitude = " + longitude
				+ ",latitude = " + latitude + ",address = " + address;
	}
}
