package com.cydatra.android.community.http;

import android.app.Activity;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.app.GlobalApplication;

public class LocationLoader {
	/**
	 * 是否支持单击
	 */
	boolean clickEnabled;
	/**
	 * 是否支持长按
	 */
	boolean longPressEnabled;
	/**
	 * 是否支持双击
	 */
	boolean doubleClickEnabled;
	/**
	 * 地址回调
	 */
	AddressCallback callback;
	/**
	 * 步行回调
	 */
	WalkingRouteCallback walkingCallback;
	/**
	 * 地图触摸回调
	 */
	private MKMapTouchListener touchListener = new MapTouchListener(this);
	/**
	 * 百度搜索
	 */
	private MKSearch search;
	/**
	 * 所属Activity
	 */
	private Activity activity;

	/**
	 * 地图视图
	 */
	private MapView mapView;

	/**
	 * 经纬度监听
	 */
	private CoordinateListener coordinateListener;

	public LocationLoader(final MapView mapView, final Activity activity, final AddressCallback callback, final WalkingRouteCallback walkingCallback, final CoordinateListener coordinateListener, boolean clickEnabled, boolean longPressEnabled, boolean doubleClickEnabled) {
		this.activity = activity;
		this.mapView = mapView;
		this.clickEnabled = clickEnabled;
		this.longPressEnabled = longPressEnabled;
		this.doubleClickEnabled = doubleClickEnabled;
		this.callback = callback;
		this.walkingCallback = walkingCallback;
		this.coordinateListener = coordinateListener;

		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		search = new MKSearch();

		// 初始化搜索
		search.init(((GlobalApplication) activity.getApplication()).mapManager, new MapSearchListener(this));

		mapView.regMapTouchListner(this.touchListener);
	}

	/**
	 * 地图定位
	 * 
	 * @param geoPoint
	 *            坐标
	 */
	final void reverseGeocode(GeoPoint geoPoint) {
		if (geoPoint != null) {
			this.search.reverseGeocode(geoPoint);

			if (coordinateListener != null) {
				double lon = (double) geoPoint.getLongitudeE6() / 1E6D;
				double lat = (double) geoPoint.getLatitudeE6() / 1E6D;

				coordinateListener.onCoordinate(lon, lat);
			}
		}
	}

	/**
	 * 查询
	 * 
	 * @param city
	 * @param start
	 * @param end
	 */
	public void searchWalkingRoute(String city, MKPlanNode start, MKPlanNode end) {
		if (this.walkingCallback != null) {
			if (!CommonUtils.isEmpty(city)) {
				if (start != null) {
					if (end != null) {
						this.search.walkingSearch(city, start, city, end);
					}
				}
			}
		}
	}
}
