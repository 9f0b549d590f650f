/*
 * Lets the user pick a shop address on a Baidu map and shows the service radius as a circle.
 * onCreate binds views, then initFromIntent reads the start coordinates, radius, address and city,
 * and sets up search, the map and a progress dialog. If both coordinates are non-zero,
 * LocateAddressTask locates them; otherwise the city is geocoded while the dialog shows.
 * showLocation centres the map and hides the dialog, and drawSearchRadius replaces every overlay
 * with one circle. The map view is told of pause, resume and destroy before the superclass.
 */
package com.cydatra.android.community.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.app.GlobalApplication;

public class ShopRegisterAddressSelectActivity extends BaseActivity
{
	/**
	 * 百度地图组件
	 */
	@DbField(sortIndex = R.id.mapview)
	MapView						mapView;

	@DbField(sortIndex = R.id.confirm_btn)
	private Button				confirmButton;
	// 显示选择的地址信息
	@DbField(sortIndex = R.id.address_tv)
	private TextView			addressText;
	// 服务半径文本框
	@DbField(sortIndex = R.id.service_distance_tv)
	private TextView			serviceDistanceText;
	/**
	 * Created in createProgressDialog and shown or hidden on the UI thread by ShowProgressTask and
	 * HideProgressTask.
	 */
	ProgressDialog				progressDialog;
	private GlobalApplication	app2;

	String						address;
	String						city;
	double						pickedLongitude;
	double						pickedLatitude;
	double						longitude;
	double						latitude;
	/**
	 * The radius in meters; 0 from the intent becomes 1000.
	 */
	private long				distance;

	MKSearch					geoSearch					= null;

	private MapController		mapController				= null;

	private String				dialogMessage				= "";

	/**
	 * 初始化百度地图相关设置
	 */
	private void initMap()
	{
		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false);
		mapView.setTraffic(false);
		// 获取地图控制器
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(21.0f);

		// Needs app2, so initFromIntent must set it before calling initMap.
		mapView.regMapViewListener(app2.mapManager, new AddressMapViewListener(this));
	}

	/**
	 * 展示某个已经获得经纬度信息的具体位置信息
	 * 
	 * @param location
	 */
	void showLocation(Location location)
	{
		String longitude = location.getLongitude();
		String latitude = location.getLatitude();
		address = location.getAddress();
		showAddress(address);

		// Converts decimal-degree strings to the integer microdegrees GeoPoint takes, latitude
		// first: "31.2" becomes 31200000.
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(latitude) * 1e6),
				(int) (Double.parseDouble(longitude) * 1e6));
		// 设置地图中心点
		mapController.animateTo(point);

		hideSearchingDialog();
	}

	/**
	 * 显示地址到地址框中
	 * 
	 * @param address
	 */
	void showAddress(String address)
	{
		if (CommonUtils.isBlank(address))
		{
			addressText.setVisibility(View.GONE);
			addressText.setText("");
		}
		else
		{
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(address);
		}

	}

	private void initFromIntent()
	{
		initTitleBar();
		// Set before initSearch and initMap, which both read its map manager.
		app2 = (GlobalApplication) getApplication();

		dialogMessage = getString(R.string.route_plan_search_dialog_message);

		Intent intent = getIntent();
		longitude = intent.getDoubleExtra("longitude", 0);
		latitude = intent.getDoubleExtra("latitude", 0);

		distance = intent.getLongExtra("distance", 0);
		// 默认显示半径为1000米
		if (0 == distance)
		{
			distance = 1000L;
		}

		// The distance itself is shown, e.g. 1000 for the default, matching the drawn circle.
		serviceDistanceText.setText(distance + " " + getString(R.string.tv_text_radius_meter));

		address = intent.getStringExtra("address");
		city = intent.getStringExtra("city");

		initSearch();
		initMap();
		createProgressDialog();

		// A coordinate of exactly 0 counts as missing, so the city is geocoded instead.
		if (0 != longitude && 0 != latitude)
		{
			new LocateAddressTask(this).execute();
		}
		else
		{
			geocodeCity();
		}
	}

	/**
	 * 在地图中绘制服务半径
	 * 
	 * @param center
	 */
	void drawSearchRadius(GeoPoint center)
	{
		GraphicsOverlay go = new GraphicsOverlay(mapView);

		// Clears old overlays first, so only the newest circle stays on the map.
		mapView.getOverlays().clear();
		go.setData(buildRadiusGraphic(center));
		mapView.getOverlays().add(go);
	}

	private void initTitleBar()
	{
		setRightButton(R.drawable.round_button_empty_selector, R.string.confirm_select_map_address, new AddressConfirmListener(this));
		addBackButton();
		setTitleRes(R.string.select_map_address);
	}

	private void geocodeCity()
	{
		showSearchingDialog();
		new CityGeocodeTask(this, new AddressLocationListenerImpl(this), false).execute();
	}

	/**
	 * 初始化地图搜索
	 */
	private void initSearch()
	{
		geoSearch = new MKSearch();
		geoSearch.init(app2.mapManager, new AddressSearchListener(this));
	}

	private void initConfirmButton()
	{
		// Hidden; confirmation goes through the title bar's right button instead.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new AddressSelectConfirmListener(this));
	}

	final void showSearchingDialog()
	{
		// Posted to the UI thread, so map and geocode callbacks on other threads can call it.
		runOnUiThread(new ShowProgressTask(this));
	}

	private void createProgressDialog()
	{
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new BackKeyDismissListener(this));
		progressDialog.setMessage(dialogMessage);
	}

	final void hideSearchingDialog()
	{
		runOnUiThread(new HideProgressTask(this));
	}

	public Graphic buildRadiusGraphic(GeoPoint center)
	{
		// 编码一个几何图形
		Geometry circleGeometry = new Geometry();
		// The circle's radius is the radius in meters cut to an int, 1000 by default.
		circleGeometry.setCircle(center, (int)distance);
		// 设置样式
		Symbol circleSymbol = new Symbol();
		// 设置颜色
		Symbol.Color circleColor = circleSymbol.new Color();
		circleColor.red = 66;
		circleColor.green = 66;
		circleColor.blue = 66;
		// Gray at alpha 50 keeps the map visible under the circle.
		circleColor.alpha = 50;
		// 设置样式
		circleSymbol.setSurface(circleColor, 1, 3);

		return new Graphic(circleGeometry, circleSymbol);
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.activity_shop_register_address_select);
		injectViews();
		initFromIntent();
		initConfirmButton();
	}

	@Override
	protected void onDestroy()
	{
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		super.onResume();
	}
}
