/*
 * Lets the user edit a shop's basic record (name, address, two phone numbers, store type and map
 * position) and shows its city, starting from a serialized "shop" intent extra. onCreate lays out
 * the screen, calls injectViews, runs init and then binds the text and focus listeners. Loaded
 * values go into working fields (storeName, address, phone1, phone2, longitude, latitude) and are
 * also copied into matching original* fields, so isChanged can compare the two sets. The Back key
 * goes through confirmExit, which asks before leaving only when something changed. returnResult
 * hands the working values back as an OK result.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.LocationLoader;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.parser.StoreTypeListParser;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopBasicFileActivity extends BaseActivity {
	@DbField(sortIndex = R.id.city_tv)
	private TextView cityTv;
	@DbField(sortIndex = R.id.shop_name_et)
	private MyEditText shopNameEt;
	@DbField(sortIndex = R.id.shop_address_et)
	MyEditText shopAddressEt;
	@DbField(sortIndex = R.id.service_mobile_et)
	private MyEditText serviceMobileEt;
	@DbField(sortIndex = R.id.service_fix_number_et)
	private MyEditText serviceFixNumberEt;
	@DbField(sortIndex = R.id.type_tv)
	private TextView typeTv;
	@DbField(sortIndex = R.id.mapview)
	private MapView mapView;

	private MapController mapController;
	String phone1;
	String phone2;
	private String storeName;
	String address;
	double longitude;
	double latitude;

	/**
	 * Snapshot of the loaded shop, set once in fillForm and read by isChanged; the working fields
	 * above are what the form edits.
	 */
	private String originalPhone1;
	private String originalPhone2;
	private String originalStoreName;
	private String originalAddress;
	private double originalLongitude;
	private double originalLatitude;

	private ImageView marker = null;
	Shop shop = null;
	@SuppressWarnings("unchecked")
	private ResultCallback requestCallback = new ShopBasicFileDataCallback(this);
	/**
	 * Limits the server fetch of store types to one per activity, so a second empty list goes to
	 * matchStoreType instead of requesting again.
	 */
	private boolean storeTypesRequested = false;

	/**
	 * setupMap must run before fillForm, because fillForm places the marker with marker and
	 * mapController; readShopFromIntent must precede both fillForm and showShopType, since both
	 * read shop.
	 */
	private void init() {
		CommonUtils.setupActivity(this);
		setupMap();
		setupTitleBar();
		readShopFromIntent();
		fillForm();
		showShopType();
	}

	private void setTypeText(String stype) {
		typeTv.setText(stype);
	}

	@SuppressWarnings("unchecked")
	void showStoreTypes(List<StoreType> list) {
		// An empty cached list triggers one request through requestCallback; any later call, even
		// with an empty list, goes to matchStoreType, which does nothing for an empty list.
		if (CommonUtils.isEmptyList(list) && !storeTypesRequested) {
			storeTypesRequested = true;
			requestStoreTypes(false);
		} else {
			matchStoreType(list);
		}
	}

	private void requestStoreTypes(boolean showProcess) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		HttpRequest request = new HttpRequest("http://data.shopapp.example/gateway/store/setup/types",
				parameter);
		HttpTask task;
		task = new HttpTask(this, -1, 0, 0,
				requestCallback);
		task.execute(request);
	}

	private void setupMap() {
		marker = new ImageView(this);
		marker.setImageResource(R.drawable.icon_marka);

		// 覆盖手势事件
		mapView.setOnTouchListener(new ShopBasicFileTouchListener(this));
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();
		mapController.setZoom(17);

		@SuppressWarnings("unchecked")
		LocationLoader locationLoader = new LocationLoader(mapView, this,
				new ShopBasicFileLoadCallback(this), null,
				new ShopBasicFileLocationCallback(this), false, true, false);
	}

	/**
	 * Linear search by type id; if no entry matches, the type text is set to "". For example, shop
	 * type 3 with list ids 1 and 2 shows an empty type.
	 */
	private void matchStoreType(List<StoreType> list) {
		try {
			if (!CommonUtils.isEmptyList(list)) {
				int type = shop.getStoreType();
				String stype = "";
				for (StoreType tmp : list) {
					if (type == tmp.getTypeId()) {
						stype = tmp.getTypeName();
						break;
					}
				}
				setTypeText(stype);
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unchecked")
	private void readShopFromIntent() {
		shop = (Shop) getIntent().getSerializableExtra("shop");
	}

	private void showShopType() {
		String storeTypeJson = getCommunityState().getStoreTypeJson();
		showStoreTypes(StoreTypeListParser.parseTypes(storeTypeJson));
	}

	/**
	 * Both hints are shown only while both phones are blank; filling either one clears the hint on
	 * both fields.
	 */
	final void updatePhoneHints() {
		if (CommonUtils.isBlank(phone1) && CommonUtils.isBlank(phone2)) {
			serviceMobileEt.setHint(R.string.shop_manager_filling_any_one);
			serviceFixNumberEt.setHint(R.string.shop_manager_filling_any_one);
		} else {
			serviceMobileEt.setHint("");
			serviceFixNumberEt.setHint("");
		}
	}

	private void showMarkerSafely() {
		try {
			showMarker();
		} catch (Exception e) {
		}
	}

	/**
	 * GeoPoint takes integer microdegrees, so latitude 31.2304 becomes 31230400, truncated by the
	 * cast. Removing the marker first keeps a single marker when this runs again for a new
	 * position.
	 */
	final void showMarker() {// 显示店铺位置的标记
		try {
			mapView.removeView(marker);
			GeoPoint point = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));
			MapView.LayoutParams param = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
					point, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			mapView.addView(marker, param);
			mapController.animateTo(point);
			mapView.refresh();
		} catch (Exception e) {
		}
	}

	/**
	 * With no shop extra the activity finishes, and the working and original fields keep their
	 * defaults.
	 */
	private void fillForm() {
		if (shop == null) {
			finish();
			return;
		}
		longitude = shop.getLongitude();
		latitude = shop.getLatitude();

		storeName = shop.getStoreName();
		address = shop.getAddress();
		phone1 = shop.getPhone1();
		phone2 = shop.getPhone2();

		originalStoreName = storeName;
		originalPhone1 = phone1;
		originalPhone2 = phone2;
		originalAddress = shop.getAddress();
		originalLongitude = shop.getLongitude();
		originalLatitude = shop.getLatitude();

		shopNameEt.setText(shop.getStoreName());
		shopAddressEt.setText(shop.getAddress());
		serviceMobileEt.setText(shop.getPhone1());
		serviceFixNumberEt.setText(shop.getPhone2());

		shopNameEt.clearFocus();
		shopAddressEt.clearFocus();
		serviceMobileEt.clearFocus();
		serviceFixNumberEt.clearFocus();
		cityTv.setText(shop.getCity());
		showMarkerSafely();
	}

	private void setupTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new ShopBasicFileRefreshListener(this));
		setTitleRes(R.string.title_shop_basic_file);
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_confirm, new ShopBasicFileSaveListener(this));
	}

	/**
	 * Coordinates are not read here; only the four text fields are refreshed, trimmed.
	 */
	final void readFormInput() {
		storeName = shopNameEt.getText().toString().trim();
		address = shopAddressEt.getText().toString().trim();
		phone1 = serviceMobileEt.getText().toString().trim();
		phone2 = serviceFixNumberEt.getText().toString().trim();
	}

	/**
	 * The form is read first, so isChanged compares the current text rather than the values loaded
	 * by fillForm.
	 */
	final void confirmExit() {
		readFormInput();// 先获取此时修改的店铺信息
		if (isChanged()) {
			new ConfirmDialogHelper().showConfirmDialog(this,
					R.string.tv_text_soft_tips,
					R.string.tv_text_is_saved_after_changed,
					R.string.btn_text_confirm, R.string.btn_text_cancel,
					new ShopBasicFileExitDialogListener(this));

		} else
			finish();
	}

	/**
	 * Originals are turned from null to "" so equals cannot fail on them; the working strings come
	 * from trimmed text. A null original and an empty field count as unchanged, but an original
	 * with surrounding spaces counts as changed. Coordinates are compared exactly.
	 */
	private boolean isChanged() {
		originalAddress = CommonUtils.nullToEmpty(originalAddress);
		originalStoreName = CommonUtils.nullToEmpty(originalStoreName);
		originalPhone1 = CommonUtils.nullToEmpty(originalPhone1);
		originalPhone2 = CommonUtils.nullToEmpty(originalPhone2);

		return !(originalAddress.equals(address) && originalStoreName
				.equals(storeName) && originalPhone1.equals(phone1) && originalPhone2
					.equals(phone2))
				|| originalLongitude != longitude || originalLatitude != latitude;
	}

	/**
	 * Checks run in order (at least one phone, then name, then address) and return the first
	 * failure text; an empty string means valid. A later field is read only when the earlier
	 * checks pass, so on failure it keeps its older working value.
	 */
	final String validateInput() {
		String message = "";
		phone1 = serviceMobileEt.getText().toString().trim();
		phone2 = serviceFixNumberEt.getText().toString().trim();
		if (CommonUtils.isBlank(phone1) && CommonUtils.isBlank(phone2)) {
			message = "电话1与电话2不能同时为空。";
		} else {
			storeName = shopNameEt.getText().toString().trim();
			if (CommonUtils.isBlank(storeName)) {
				message = "店铺名称不能为空";
			} else {
				address = shopAddressEt.getText().toString().trim();
				if (CommonUtils.isBlank(address)) {
					message = "店铺地址不能为空";
				}
			}
		}
		return message;

	}

	private void bindListeners() {
		serviceMobileEt.addTextChangedListener(new ServiceMobileTextWatcher(
				this));
		serviceFixNumberEt
				.addTextChangedListener(new ServiceFixNumberTextWatcher(this));
		shopAddressEt
				.setOnFocusChangeListener(new ShopBasicFileFocusListener(this));
	}

	/**
	 * Extras keys are the contract with whatever screen started this one; coordinates go back as
	 * doubles.
	 */
	final void returnResult() {
		Intent data = new Intent();
		data.putExtra("address", address);
		data.putExtra("storeName", storeName);
		data.putExtra("phone1", phone1);
		data.putExtra("phone2", phone2);
		data.putExtra("longitude", longitude);
		data.putExtra("latitude", latitude);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_basic_file);
		injectViews();
		init();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			mapView.destroy();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			handled = true;
		}
		return handled;
	}
}
