/*
 * Lets the user choose their community. onCreate shows a locating title and starts a city geocode.
 * Its callback calls handleLocation, which sets the city title and asks the server for communities
 * near the coordinates. The title opens the city picker, and a picked city repeats the geocode.
 * Tapping a community merges it into the local store, makes it the default, and broadcasts
 * COMMUNITY_SELECTED_ACTION with the community attached.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.http.AdTask;
import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.NetworkUtils;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.community.widget.communitylist.CommunityListBuilder;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.event.EventBus;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCommunityActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code 4097, matched in onActivityResult for the city picker.
	 */
	public static int REQUEST_CITY_SELECT = 0x1001;
	public static String COMMUNITY_SELECTED_ACTION = "com.cydatra.android.community.activity.community.selected";
	@DbField(sortIndex = R.id.edittext_keyword)
	MyEditText keywordEdit;
	@DbField(sortIndex = R.id.button_search)
	private Button searchButton;
	@DbField(sortIndex = R.id.back_btn)
	private Button backButton;
	@DbField(sortIndex = R.id.title_tv)
	private TextView titleView;
	@DbField(sortIndex = R.id.community_layout)
	private LinearLayout communityLayout;
	@DbField(sortIndex = R.id.addCommunity_layout)
	private LinearLayout addCommunityLayout;

	String cityName;
	HttpTask httpTask;
	/**
	 * Kept from the last location that had a non-blank value; a blank value leaves the earlier one
	 * in place, starting at 0.
	 */
	double longitude = 0D;
	double latitude = 0D;
	List<Community> communities = null;
	boolean firstTime = true;
	private boolean fromHelp = false;

	/**
	 * Shared by every coordinate search started in handleLocation.
	 */
	ResultCallback resultCallback = new SearchCommunityCallback(this);

	private void startLocate() {
		CommonUtils.logEvent(this, "SEARCH_COMMUNITY");
		this.hideNavigationBar();
		// Decides, in onClick, whether the broadcast goes out before or after the group is
		// cleared.
		this.fromHelp = getIntent().getBooleanExtra("FROM_HELP", false);
		this.showCityTitle(getString(R.string.tv_text_locating));
		// The locating title stays unless the network is down; then the fail title replaces it at
		// once.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showCityTitle(getString(R.string.tv_text_locate_fail));
		}
	}

	private void broadcastCommunity(Community community) {
		Intent intent = new Intent(COMMUNITY_SELECTED_ACTION);
		intent.putExtra("COMMUNITY", community);
		this.sendBroadcast(intent);
	}

	private View.OnClickListener cityClickListener = new SearchCommunityCitySelectListener(
			this);

	/**
	 * A non-blank city, such as one chosen in the picker, is used as given. A blank one is taken
	 * from the location and loses a trailing city suffix: if the suffix resource were "S", then
	 * "FooS" would become "Foo". A location without a city shows a dialog and sends no request.
	 */
	void handleLocation(Location location, String city) {
		if (null == location) {
			CommonUtils.showToast(this, R.string.tv_text_locate_your_address_fail);
			this.showCityTitle(getString(R.string.tv_text_locate_city_fail));
		} else {
			Map<String, Object> parameters = new HashMap<String, Object>();
			String city_str = getString(R.string.tv_text_city_str);
			if (CommonUtils.isBlank(city)) {
				this.cityName = location.getLocationCity();
				if (CommonUtils.isBlank(this.cityName)) {
					this.showMessage("未能获取到您的位置信息，可以在城市列表选择所在城市");
					this.showCityTitle(getString(R.string.tv_text_locate_city_fail));
					return;
				}
				if (this.cityName.endsWith(city_str)) {
					this.cityName = this.cityName.substring(0,
							this.cityName.lastIndexOf(city_str));
				}
				this.showCityTitle(this.cityName);
				parameters.put("city", this.cityName);
			} else {
				this.showCityTitle(city);
				parameters.put("city", city);
			}
			if (!CommonUtils.isBlank(location.getLongitude())) {
				// A non-numeric value throws NumberFormatException here; onClick and onCreate do
				// not catch calls that arrive through the callback.
				this.longitude = Double.parseDouble(location.getLongitude());
			}
			if (!CommonUtils.isBlank(location.getLatitude())) {
				this.latitude = Double.parseDouble(location.getLatitude());
			}
			// The server gets the raw strings from the location, not the parsed doubles.
			parameters.put("longitude", String.valueOf(location.getLongitude()));
			parameters.put("latitude", String.valueOf(location.getLatitude()));
			HttpRequest request = new HttpRequest(
					"http://api.example/gateway/community/search/coordinate", parameters);
			HttpTask task = new HttpTask(this, R.string.message_loading, 0,
					R.string.message_search_community_fail, this.resultCallback);
			task.setRequestMode(1);
			task.execute(request);
		}
	}

	void showMessage(String message) {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setTitle(R.string.tv_text_soft_tips);
		messageDialog.setMessageText(message);
		messageDialog.setOkButton(R.string.btn_text_confirm,
				new SearchCommunityDialogListener(this));
		// The dialog can be closed only through its confirm button.
		messageDialog.setCanceledOnTouchOutside(false);
		try {
			// A failure to show the dialog, for example while the activity is finishing, is
			// swallowed.
			messageDialog.show();
		} catch (Exception e) {
		}
	}

	void showCommunityList(List<Community> communities) {
		CommunityListBuilder communityListBuilder = new CommunityListBuilder(
				this);
		communityListBuilder.fillCommunityList(communities, this.communityLayout);
	}

	private void initListeners() {
		this.backButton.setOnClickListener(new SearchCommunityCloseListener(
				this));
		this.keywordEdit.addTextChangedListener(new SearchCommunityKeywordWatcher(this));
		this.searchButton
				.setOnClickListener(new SearchCommunitySearchClickListener(this));
		this.addCommunityLayout
				.setOnClickListener(new SearchCommunityRetryClickListener(this));
	}

	void geocodeCity(String city) {
		// Offline, the list is rebuilt with null, and no geocode is started.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			CommonUtils.showToast(this, R.string.location_fail);
			this.showCommunityList((List<Community>) null);
		} else {
			try {
				CityGeocodeTask geocodeTask = new CityGeocodeTask(this,
						new SearchCommunityLocationCallback(this,city), true);
				geocodeTask.execute();
			} catch (Exception e) {
				CommonUtils.showToast(this, R.string.location_cancel);
				this.showCityTitle(getString(R.string.tv_text_locate_city_fail));
			}
		}
	}

	final void openAddCommunity() {
		Intent intent = new Intent(this, CommunityAddActivity.class);
		startActivity(intent);
	}

	/**
	 * Each call sets the text and also reattaches the city picker listener and the trailing icon,
	 * so any status text stays clickable.
	 */
	final void showCityTitle(String cityName) {
		this.titleView.setText(cityName);
		this.titleView.setOnClickListener(this.cityClickListener);
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_home_community);
		// Bounds must be set, because setCompoundDrawables does not size the drawable.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		this.titleView.setCompoundDrawables(null, null, drawable, null);
		this.titleView.setCompoundDrawablePadding(CommonUtils.dipToPx(2, this));
	}

	final void openCitySelect() {
		Intent intent = new Intent(this, CitySelectActivity.class);
		startActivityForResult(intent, REQUEST_CITY_SELECT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Other request codes and cancelled results are ignored, and super is not called.
		if (RESULT_OK == resultCode && requestCode == REQUEST_CITY_SELECT) {
			this.cityName = intent.getStringExtra("cityName");
			this.showCityTitle(this.cityName);
			this.geocodeCity(cityName);
		}
	}

	/**
	 * 点击处理方法
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		CommunityDao communityDao;
		try {
			// Each community row carries its Community as the view tag.
			if (R.id.community_item_id == id) {
				communityDao = (CommunityDao) DaoFactory
						.getInstance(this).getDao(2);
				Community selected = (Community) v.getTag();
				Community community = communityDao
						.findById(selected.getCode());
				// A community not yet stored is used as it is, stamped with the current time.
				if (null == community) {
					selected.setCode(selected.getCode());
					selected.setUpdateTime(System.currentTimeMillis());
					community = selected;
				} else {
					community.setName(selected.getName());
					community.setAddress(selected.getAddress());
					community.setLatitude(selected.getLatitude());
					community.setLongitude(selected.getLongitude());
				}
				// A community that is already the default skips the reset, the ad event and the
				// flag changes.
				if (null != community.getIsDefault()
						&& 1 == community.getIsDefault()) {

				} else {
					this.getUserState().setFlag(0);
					this.getUserState().save(this);
					AdTask task = new AdTask(this);
					task.setUserCode(this.getUserState().getUserCode());
					task.setCommunityCode(community.getCode());
					EventBus.getInstance().post(task);
					// The flag goes on this object before resetDefaultFlag, and replace runs after
					// it, so the write that carries this community's flag comes last.
					community.setIsDefault(1);
					communityDao.resetDefaultFlag();
				}
				communityDao.replace(community);

				try {
					DefaultCommunityConfig.saveDefaultCommunity(this, community);
				} catch (Exception e) {
				}

				CommonUtils.onCommunitySelected(this);
				// The two branches do the same work in a different order: with FROM_HELP the
				// broadcast goes out before clearGroup, and otherwise after it.
				if (fromHelp) {
					this.broadcastCommunity(community);
					this.clearGroup();
				} else {
					clearGroup();
					this.broadcastCommunity(community);
				}
			}
		} catch (Exception e) {
			// Any failure in the selection, including a missing tag, shows the exception message
			// as a toast.
			CommonUtils.showToastText(this, e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search_community);
		injectViews();
		try {
			this.startLocate();
			this.initListeners();
			// Passing null means no chosen city, so handleLocation derives it from the location.
			this.geocodeCity(null);
		} catch (Exception e) {
			CommonUtils.showToast(this, R.string.location_fail);
			this.showCommunityList((List<Community>) null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
