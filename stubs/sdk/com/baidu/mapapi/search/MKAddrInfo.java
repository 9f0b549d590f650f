/*
 * Stand-in for the Baidu map SDK (outside code not available here): a geocode result. type is 0
 * for a geocode (address to point) and 1 for a reverse geocode (point to address).
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public int type;
	public GeoPoint geoPt;
	public String strAddr;
	public MKGeocoderAddressComponent addressComponents;
}
