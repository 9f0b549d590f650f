/*
 * Stand-in for the Baidu map SDK (outside code not available here): map searches computed locally
 * and answered to the MKSearchListener on the main looper. The one place this stand-in knows is the
 * location setting (Java system properties baidu.location.lat / .lon, optional .city, .province,
 * .addr; unset: 39.915, 116.404, 北京市, province = city, addr = city plus the coordinates).
 * reverseGeocode(pt) answers type 1 with pt, the setting's address if pt lies within 100 m of the
 * setting's point (otherwise the city plus pt's coordinates) and the setting's city and province.
 * walkingSearch answers one plan whose distance is the great-circle distance in metres between the
 * two nodes' points, or error 4 (address error) with no result if a node has no point.
 * Both return 0 when the search was started and -1 without a listener (init) or a point.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Locale;

public class MKSearch {

	private static final double EARTH_RADIUS = 6378137.0;
	private static final double DEFAULT_LAT = 39.915;
	private static final double DEFAULT_LON = 116.404;
	private static final String DEFAULT_CITY = "北京市";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public MKSearch() {
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return listener != null;
	}

	public int reverseGeocode(GeoPoint point) {
		final MKSearchListener target = listener;
		if (target == null || point == null) {
			return -1;
		}
		double lat = point.getLatitudeE6() / 1E6;
		double lon = point.getLongitudeE6() / 1E6;
		String city = setting("baidu.location.city", DEFAULT_CITY);
		double placeLat = numberSetting("baidu.location.lat", DEFAULT_LAT);
		double placeLon = numberSetting("baidu.location.lon", DEFAULT_LON);

		final MKAddrInfo info = new MKAddrInfo();
		info.type = 1;
		info.geoPt = point;
		if (distance(lat, lon, placeLat, placeLon) <= 100) {
			info.strAddr = setting("baidu.location.addr", addressText(city, placeLat, placeLon));
		} else {
			info.strAddr = addressText(city, lat, lon);
		}
		info.addressComponents = new MKGeocoderAddressComponent();
		info.addressComponents.city = city;
		info.addressComponents.province = setting("baidu.location.province", city);
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener target = listener;
		if (target == null) {
			return -1;
		}
		final MKWalkingRouteResult result;
		final int error;
		if (start == null || end == null || start.pt == null || end.pt == null) {
			result = null;
			error = 4;
		} else {
			double metres = distance(start.pt.getLatitudeE6() / 1E6, start.pt.getLongitudeE6() / 1E6,
					end.pt.getLatitudeE6() / 1E6, end.pt.getLongitudeE6() / 1E6);
			result = new MKWalkingRouteResult(new MKRoutePlan((int) Math.round(metres)));
			error = 0;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetWalkingRouteResult(result, error);
			}
		});
		return 0;
	}

	private static String addressText(String city, double lat, double lon) {
		return String.format(Locale.US, "%s(%.6f, %.6f)", city, lat, lon);
	}

	/** Great-circle (haversine) distance in metres. */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}

	private static String setting(String name, String fallback) {
		String value = System.getProperty(name);
		return (value == null || value.length() == 0) ? fallback : value;
	}

	private static double numberSetting(String name, double fallback) {
		try {
			return Double.parseDouble(System.getProperty(name).trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
