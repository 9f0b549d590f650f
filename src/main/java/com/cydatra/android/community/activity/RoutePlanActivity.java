/*
 * Shows a walking route from the user's community to a store whose name, address and coordinates
 * arrive as intent extras. onCreate reads the extras, centres the map on the store with a label
 * pinned at its point, and takes the default community's city and position. It then starts a city
 * geocode whose listener receives this activity. initSearch runs the walking search from startNode
 * to endNode within cityName. Every lifecycle callback is forwarded to the map view.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.http.LocationLoader;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

public class RoutePlanActivity extends BaseActivity {

	/**
	 * Annotated with its layout view id; onCreate calls injectViews after setContentView and
	 * before initMap, the first method that uses it.
	 */
	@DbField(sortIndex = R.id.bmapView)
	private MyRouteMapView mapView;

	@DbField(sortIndex = R.id.distance_tv)
	TextView distanceTv;

	/**
	 * Loaded from string resources in initState; stays empty until then.
	 */
	String distanceText = "";
	private GeoPoint storePoint;
	private MKPlanNode endNode;
	/**
	 * Start of the walking search; initSearch passes whatever it holds at call time.
	 */
	MKPlanNode startNode;
	/**
	 * Left null when there is no default community or its longitude or latitude is 0.
	 */
	GeoPoint communityPoint;
	private MapController mapController;
	/**
	 * Inflated without a parent in initState, then attached to the map at the store point in
	 * initMap.
	 */
	private View overlayView = null;

	private String storeName;
	private String storeAddress;

	private String locateFailText = "";

	private double storeLng = 0;
	private double storeLat = 0;

	/**
	 * Stays empty if there is no default community, and then the walking search gets an empty
	 * city.
	 */
	String cityName = "";

	private void initState() {
		// Needs only the activity context, so it can run before setContentView.
		this.overlayView = LayoutInflater.from(this).inflate(
				R.layout.item_overlay, null);
		distanceText = getString(R.string.tv_text_distance_to_community);
		locateFailText = getString(R.string.tv_text_baidumap_locate_fail);
	}

	private void setOverlayContent(View layout, String address, int icon) {
		TextView textView = (TextView) layout.findViewById(R.id.address_tv);
		ImageView imageView = (ImageView) layout.findViewById(R.id.pos_iv);
		textView.setText(address);
		imageView.setImageResource(icon);
	}

	private void initBackButton() {
		this.addBackButton();
	}

	private void initEmpty() {

	}

	private Community getCommunity() {
		return DefaultCommunityConfig.getDefaultCommunity(this);
	}

	/**
	 * Needs readIntent first, because the store point is built from storeLat and storeLng.
	 */
	private void initMap() {
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();
		mapController.setZoom(17.0F);
		mapController.enableClick(true);
		// Degrees become integer microdegrees, truncated toward zero, so a latitude of 30.5
		// becomes 30500000; missing extras give 0, which puts the point at 0,0.
		storePoint = new GeoPoint((int) (storeLat * 1E6), (int) (storeLng * 1E6));
		endNode = new MKPlanNode();
		endNode.pt = storePoint;
		endNode.name = storeAddress;

		// overlay
		setOverlayContent(overlayView, storeName, R.drawable.icon_location);
		// 81: bottom-center alignment
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, this.storePoint, 81);
		// The label is a child view positioned at storePoint, so it moves with the map.
		mapView.addView(overlayView, layoutParam);
		mapView.refresh();
		mapController.animateTo(storePoint);

		Community community = getCommunity();
		if (null != community) {
			double lng = community.getLongitude();
			double lat = community.getLatitude();
			// The city is kept even when the coordinates below are rejected.
			this.cityName = community.getCity();
			if (0 == lng || 0 == lat) {
				return;
			}
			this.communityPoint = new GeoPoint((int) (lat * 1E6),
					(int) (lng * 1E6));
		}
	}

	private void locateCity() {
		// 位置
		CityGeocodeTask geocodeTask = new CityGeocodeTask(this,
				new RoutePlanLocationListener(this), false);
		geocodeTask.execute();
		// The check runs right after the geocode task starts; if the map has no overlay list, a
		// tip is shown and the screen closes.
		if (mapView.getOverlays() == null) {
			CommonUtils.showTip(this, locateFailText);
			finish();
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		this.storeAddress = intent.getStringExtra("storeAddress");
		this.storeName = intent.getStringExtra("storeName");
		this.storeLng = intent.getDoubleExtra("storeLng", 0);
		this.storeLat = intent.getDoubleExtra("storeLat", 0);
	}

	final void initSearch() {
		LogUtil.error("initSearch  --------------- ");
		LocationLoader loc = new LocationLoader(mapView, this,
				new RoutePlanListener(this), new WalkingRouteResultListener(
						this), null, false, false, false);
		LogUtil.error("currentCity = " + cityName + ",stNode = " + startNode
				+ ",enNode = " + endNode);
		// The city and both nodes are logged above so an empty city or a null node can be seen
		// before the search.
		loc.searchWalkingRoute(cityName, startNode, endNode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initState();
		this.setContentView(R.layout.activity_route_plan);
		this.injectViews();
		this.setTitleRes(R.string.route_plan_title);
		this.readIntent();
		this.initMap();
		this.locateCity();
		this.initBackButton();
		this.initEmpty();
	}

	@Override
	protected void onDestroy() {
		// Map errors are swallowed here and in onPause and onResume, so the superclass call always
		// runs.
		try {
			this.mapView.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		try {
			mapView.onPause();
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		try {
			mapView.onResume();
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
