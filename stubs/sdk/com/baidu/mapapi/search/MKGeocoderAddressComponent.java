/*
 * Stand-in for the Baidu map SDK (outside code not available here): the city and province parts
 * of a geocode result.
 */
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {

	public String city;
	public String province;
}
