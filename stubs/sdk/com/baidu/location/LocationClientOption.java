/*
 * Stand-in for the Baidu location SDK (outside code not available here): the options of a
 * LocationClient. Of these the stand-in acts on the address request (setIsNeedAddress(true) or
 * setAddrType("all")) and the scan span (repeat interval in ms, repeats from 1000 up); mode, GPS
 * and coordinate type are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean openGps;
	String addrType = "";
	boolean needAddress;
	String coorType = "gcj02";
	int scanSpan;

	public LocationClientOption() {
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	boolean wantsAddress() {
		return needAddress || "all".equals(addrType);
	}

	public enum LocationMode {
		Hight_Accuracy
	}
}
