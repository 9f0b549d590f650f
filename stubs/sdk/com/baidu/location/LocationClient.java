/*
 * Stand-in for the Baidu location SDK (outside code not available here): the location client.
 * start() (from any thread) reports a fix to every registered BDLocationListener on the main looper,
 * and again every scan span (ms, if at least 1000) until stop(). The position is the location
 * setting: Java system properties baidu.location.lat / baidu.location.lon (degrees, bd09ll), with
 * 39.915, 116.404 only if unset; city and address (given only when the option asks for the address)
 * come from baidu.location.city (unset: 北京市) and baidu.location.addr (unset: the city followed by
 * the coordinates). No device location is read.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	private static final double DEFAULT_LAT = 39.915;
	private static final double DEFAULT_LON = 116.404;
	private static final String DEFAULT_CITY = "北京市";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private volatile LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			LocationClientOption current = option;
			BDLocation location = currentLocation(current);
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			if (started && current.scanSpan >= 1000) {
				handler.postDelayed(this, current.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private static BDLocation currentLocation(LocationClientOption option) {
		double lat = numberSetting("baidu.location.lat", DEFAULT_LAT);
		double lon = numberSetting("baidu.location.lon", DEFAULT_LON);
		String city = null;
		String addr = null;
		if (option.wantsAddress()) {
			city = setting("baidu.location.city", DEFAULT_CITY);
			addr = setting("baidu.location.addr", String.format(Locale.US, "%s(%.6f, %.6f)", city, lat, lon));
		}
		return new BDLocation(lat, lon, city, addr);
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
