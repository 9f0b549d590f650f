/*
 * Shows a shop's registration details for editing and posts the edited record to the update
 * endpoint. The shop comes from the launching intent, or a lookup by the user's phone is started.
 * applyShop copies the shop into working fields. loadExisting then snapshots them as the
 * originals, fills the views and fetches radius choices for the shop's type. Child screens return
 * edits through onActivityResult, and readInputs takes the fee boxes. hasChanges compares
 * everything with the snapshot, both before saving and before leaving.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.community.widget.ItemLayout;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.SwitchButton;

import java.util.HashMap;

public class ShopRegisterManagerActivity extends BaseActivity {
	/**
	 * Each view field carries its layout view id in the annotation. onCreate calls injectViews
	 * before setup, and setup dereferences these views from then on.
	 */
	@DbField(sortIndex = R.id.scrollView)
	private ScrollView scrollView;
	@DbField(sortIndex = R.id.id_card_tv)
	private TextView idCardTv;
	@DbField(sortIndex = R.id.start_price_et)
	private EditText startPriceEt;
	@DbField(sortIndex = R.id.on_site_fees_et)
	private EditText onSiteFeesEt;
	@DbField(sortIndex = R.id.on_site_speed_et)
	private EditText onSiteSpeedEt;

	@DbField(sortIndex = R.id.id_card_layout)
	private RelativeLayout idCardLayout;
	@DbField(sortIndex = R.id.shop_pic_layout)
	private RelativeLayout shopPicLayout;
	@DbField(sortIndex = R.id.price_layout)
	private RelativeLayout priceLayout;
	@DbField(sortIndex = R.id.service_introduction_layout)
	private RelativeLayout serviceIntroductionLayout;
	@DbField(sortIndex = R.id.service_community_layout)
	private RelativeLayout serviceCommunityLayout;
	@DbField(sortIndex = R.id.open_time_layout)
	private RelativeLayout openTimeLayout;
	@DbField(sortIndex = R.id.start_price_layout)
	private LinearLayout startPriceLayout;
	@DbField(sortIndex = R.id.on_site_fees_layout)
	private LinearLayout onSiteFeesLayout;
	@DbField(sortIndex = R.id.on_site_speed_layout)
	private LinearLayout onSiteSpeedLayout;
	@DbField(sortIndex = R.id.on_site_switch_layout)
	LinearLayout onSiteSwitchLayout;
	@DbField(sortIndex = R.id.price_tv)
	TextView priceTv;
	@DbField(sortIndex = R.id.radius_tv)
	private TextView radiusTv;
	@DbField(sortIndex = R.id.open_time_tv)
	private TextView openTimeTv;
	@DbField(sortIndex = R.id.service_desc_tv)
	private TextView serviceDescTv;
	@DbField(sortIndex = R.id.save_btn)
	private Button saveBtn;
	@DbField(sortIndex = R.id.approvalFlag_tv)
	private TextView approvalFlagTv;
	@DbField(sortIndex = R.id.status_iv)
	private ImageView statusIv;
	@DbField(sortIndex = R.id.shop_basic_file_layout)
	private ItemLayout shopBasicFileLayout;

	/**
	 * These fields hold the snapshot of editable values taken by backupOriginal. hasChanges
	 * compares the working fields below against it.
	 */
	private String originalStoreName;
	private String originalAddress;
	private String originalPhone1;
	private String originalPhone2;
	int originalOnSiteFlag;
	private long originalRadius;
	private String originalOpenTime;
	private String originalCloseTime;
	private String originalServiceDesc;
	private String originalSendFees;
	private String originalOnSiteFees;
	private String originalOnSiteSpeed;
	String serviceDesc;
	private String userPhone;
	private String sendFees;
	private String onSiteFees;
	private String onSiteSpeed;
	/**
	 * This is built in setupScrollAndSwitch and stays null until then. initData and fillViews both
	 * dereference it, so setup must run that step first.
	 */
	private SwitchButton onSiteSwitch = null;
	String openTime = "";
	String closeTime = "";
	private int storeType;
	/**
	 * This is half the figure shown in radiusTv, because fillViews and onActivityResult display
	 * radius * 2. A radius of 1000 shows as 2000.
	 */
	long radius;
	private String storeName;
	private double longitude = 0.0;
	private double latitude = 0.0;
	private String address;
	private double originalLongitude = 0.0;
	private double originalLatitude = 0.0;
	private String phone1;
	private String phone2;
	int goodsMode;
	int originalGoodsMode;
	int onSiteFlag;
	/**
	 * This is filled by applyRadiusOptions. clampRadius treats the first entry as the minimum and
	 * the last as the maximum.
	 */
	private String[] radiusRange = null;
	boolean exitPending = false;
	/**
	 * Remembers an on-site flag above 1 from the loaded shop. Switching on-site off and back on
	 * then restores that flag instead of the plain yes value.
	 */
	boolean hasCustomOnSiteFlag = false;
	int customOnSiteFlag = 0;
	Shop shop;
	/**
	 * These are fallback radius choices that loadExisting applies before the type-specific list is
	 * requested.
	 */
	String radiusOptions = "500,1000,1500";

	private ResultCallback resultCallback;

	public ShopRegisterManagerActivity() {
		super();
		// Created once here and used as the callback of the update request sent by saveShop.
		this.resultCallback = new ShopRegisterManagerResultListener(this);
	}

	/**
	 * A shop present in the intent is applied and snapshotted at once; without one, only the phone
	 * lookup starts here. The switch listener is attached last, so the setChecked call made in
	 * fillViews on the intent path runs before any listener exists.
	 */
	private void initData() {
		initTitleBar();
		Intent intent = getIntent();
		shop = (Shop) intent.getSerializableExtra("shop");
		userPhone = intent.getStringExtra("userPhone");
		if (shop == null) {
			loadShopByPhone();
		} else {
			applyShop(shop);
			loadExisting();
		}
		onSiteSwitch.setOnCheckedChangeListener(new ShopRegisterManagerModeToggleListener(this));
	}

	/**
	 * Sends userPhone to the pastore get endpoint. This only starts the request; the reply goes to
	 * ShopRegisterManagerShopSelectedCallback.
	 */
	private void loadShopByPhone() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phone", userPhone);
		HttpRequest request = new HttpRequest("http://data.community.example/gateway/pastore/get",
				params);
		new HttpTask(this, 0, 0, 0,
				new ShopRegisterManagerShopSelectedCallback(this)).execute(request);
	}

	private void initTitleBar() {
		setTitleRes(R.string.title_shop_manager);
		setLeftButton(R.drawable.button_back_black_selector, 0, new ShopRegisterManagerActionListener(this));
	}

	/**
	 * Flags 0 and 3 set their status text and the review-submission button text. Flag 2 sets the
	 * approved text, icon and save label. Any other flag, such as 1, leaves all three views as
	 * they were.
	 */
	private void updateStatus(int flag) {
		if (flag == 0) {
			approvalFlagTv.setText(getResources().getString(
					R.string.shop_register_checking));
			saveBtn.setText("提交审核");
		} else if (2 == flag) {
			approvalFlagTv.setText("通过审核");
			saveBtn.setText(R.string.btn_text_save);
			statusIv.setImageResource(R.drawable.icon_home_new_pass);
		} else if (3 == flag) {
			approvalFlagTv.setText(getResources().getString(
					R.string.shop_register_checked_fail));
			saveBtn.setText("提交审核");
		}
	}

	/**
	 * Splits a comma list such as "500,1000,1500" into radiusRange. It then pulls radius into
	 * those bounds and refreshes the fee rows.
	 */
	void applyRadiusOptions(String radius) {
		radiusRange = radius.split(",");
		clampRadius();
		updateOnSiteLayouts();
	}

	/**
	 * Sends storeType as typeId; the answer goes to ShopRegisterManagerRadiusCallback instead of
	 * being applied here.
	 */
	private void loadRadiusOptions() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("typeId", storeType);
		HttpRequest request = new HttpRequest("http://data.community.example/gateway/store/radii",
				params);
		new HttpTask(this, -1, 0, 0,
				new ShopRegisterManagerRadiusCallback(this)).execute(request);
	}

	/**
	 * This must run before initData, which attaches the switch listener and, through fillViews,
	 * sets the switch's checked state.
	 */
	private void setupScrollAndSwitch() {
		scrollView.setVerticalScrollBarEnabled(false);
		shopPicLayout.setVisibility(View.GONE);
		onSiteSwitch = new SwitchButton(this, scrollView);
		onSiteSwitch.checkedBackgroundRes = R.drawable.icon_on_site_y2;
		onSiteSwitch.uncheckedBackgroundRes = R.drawable.icon_on_site_n2;
		onSiteSwitchLayout.addView(onSiteSwitch);
	}

	/**
	 * Copies the shop into the working fields. Only originalGoodsMode and a defaulted radius are
	 * snapshotted here; loadExisting takes the rest afterwards with backupOriginal.
	 */
	void applyShop(Shop shop) {
		storeName = CommonUtils.nullToEmpty(shop.getStoreName());
		storeType = shop.getStoreType();
		radius = shop.getMatchingRadius();
		longitude = shop.getLongitude();
		latitude = shop.getLatitude();
		// A shop with no radius gets 1000. originalRadius is set too, so the default alone is not
		// counted as an unsaved change.
		if (0 == radius) {
			radius = 1000;
			originalRadius = radius;
		}
		onSiteFlag = shop.getOnSiteFlag();
		// Flags above 1 are kept aside so toggleOnSite can restore them later.
		if (onSiteFlag > 1) {
			hasCustomOnSiteFlag = true;
			customOnSiteFlag = onSiteFlag;
		}
		originalGoodsMode = shop.getGoodsMode();
		address = shop.getAddress();
		phone1 = shop.getPhone1();
		phone2 = shop.getPhone2();
		serviceDesc = CommonUtils.nullToEmpty(shop.getServiceDesc());
		openTime = CommonUtils.nullToEmpty(shop.getOpenTime());
		closeTime = CommonUtils.nullToEmpty(shop.getCloseTime());
		// The fees become strings so hasChanges can compare them with the trimmed text readInputs
		// takes from the edit boxes.
		sendFees = String.valueOf(shop.getSendFees());
		onSiteFees = String.valueOf(shop.getOnSiteFees());
		onSiteSpeed = String.valueOf(shop.getOnSiteSpeed());
		refreshOnSiteVisibility();
		updateLicenceVisibility(shop);
	}

	private void updateLicenceVisibility(Shop shop) {
		// A shop with a licence file hides the id-card prompt. The status then follows the shop's
		// flag until onResume replaces it with the community state's flag.
		if (!CommonUtils.isEmpty(shop.getLicenceFile())) {
			idCardTv.setVisibility(View.GONE);
		}
		updateStatus(shop.getStatusFlag());
	}

	/**
	 * The originals are turned from null into empty strings so the equals calls cannot throw.
	 * Address and phones are normalized the same way. Callers run readInputs first, and
	 * coordinates are compared exactly, so any new location counts as a change.
	 */
	private boolean hasChanges() {
		originalAddress = CommonUtils.nullToEmpty(originalAddress);
		originalPhone1 = CommonUtils.nullToEmpty(originalPhone1);
		originalStoreName = CommonUtils.nullToEmpty(originalStoreName);
		originalPhone2 = CommonUtils.nullToEmpty(originalPhone2);
		originalOpenTime = CommonUtils.nullToEmpty(originalOpenTime);
		originalCloseTime = CommonUtils.nullToEmpty(originalCloseTime);
		originalServiceDesc = CommonUtils.nullToEmpty(originalServiceDesc);
		originalSendFees = CommonUtils.nullToEmpty(originalSendFees);
		originalOnSiteFees = CommonUtils.nullToEmpty(originalOnSiteFees);
		originalOnSiteSpeed = CommonUtils.nullToEmpty(originalOnSiteSpeed);
		// originalGoodsMode comes only from applyShop and a successful save; backupOriginal does not
		// reset it, so goodsMode read in onResume is compared against the last saved value.
		return originalGoodsMode != goodsMode || originalLatitude != latitude
				|| originalLongitude != longitude
				|| !originalAddress.equals(CommonUtils.nullToEmpty(address))
				|| !originalStoreName.equals(storeName)
				|| !originalPhone1.equals(CommonUtils.nullToEmpty(phone1))
				|| !originalPhone2.equals(CommonUtils.nullToEmpty(phone2))
				|| originalOnSiteFlag != onSiteFlag
				|| originalRadius != radius
				|| !originalSendFees.equals(sendFees)
				|| !originalOnSiteFees.equals(onSiteFees)
				|| !originalOnSiteSpeed.equals(onSiteSpeed)
				|| !originalOpenTime.equals(openTime)
				|| !originalCloseTime.equals(closeTime)
				|| !originalServiceDesc.equals(serviceDesc);
	}

	/**
	 * Copies the working values into the snapshot that hasChanges compares against. loadExisting
	 * calls it before radius is clamped, and clampRadius keeps originalRadius in step on its own.
	 */
	final void backupOriginal() {
		originalAddress = address;
		originalPhone1 = phone1;
		originalPhone2 = phone2;
		originalRadius = radius;
		originalStoreName = storeName;
		originalOnSiteFlag = onSiteFlag;
		originalSendFees = sendFees;
		originalOnSiteFees = onSiteFees;
		originalOnSiteSpeed = onSiteSpeed;
		originalOpenTime = openTime;
		originalCloseTime = closeTime;
		originalServiceDesc = serviceDesc;
		originalLongitude = longitude;
		originalLatitude = latitude;
	}

	/**
	 * With choices 500,1000,1500, a radius of 2000 or of 300 both become 1500, the last entry, not
	 * the nearest bound. originalRadius follows, so the forced value is not seen as an edit. A
	 * non-numeric entry makes Long.parseLong throw NumberFormatException.
	 */
	private void clampRadius() {
		if ((radiusRange != null) && (radiusRange.length > 0)) {
			long min = Long.parseLong(radiusRange[0]);
			long max = Long.parseLong(radiusRange[radiusRange.length - 1]);
			if ((radius > max) || (radius < min)) {
				radius = max;
				originalRadius = radius;
			}
		}
	}

	/**
	 * Any flag of 1 or more, including custom flags above 1, shows the three fee rows.
	 */
	private void updateOnSiteLayouts() {
		if (onSiteFlag >= 1) {
			startPriceLayout.setVisibility(View.VISIBLE);
			onSiteFeesLayout.setVisibility(View.VISIBLE);
			onSiteSpeedLayout.setVisibility(View.VISIBLE);
		} else {
			startPriceLayout.setVisibility(View.GONE);
			onSiteFeesLayout.setVisibility(View.GONE);
			onSiteSpeedLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The switch must exist before initData wires and fills it, and the click listeners are bound
	 * after the data is in place.
	 */
	private void setup() {
		setupScrollAndSwitch();
		initData();
		bindListeners();
	}

	private void bindListeners() {
		idCardLayout.setOnClickListener(new ShopRegisterManagerIdCardListener(this));
		serviceIntroductionLayout
				.setOnClickListener(new ShopRegisterManagerServiceDescListener(this));
		serviceCommunityLayout.setOnClickListener(new ShopRegisterManagerCommunityListListener(this));
		priceLayout.setOnClickListener(new ShopRegisterManagerPriceListListener(this));
		openTimeLayout.setOnClickListener(new ShopRegisterManagerOpenTimeListener(this));
		shopBasicFileLayout.setItem(R.drawable.icon_setting_share,
				R.string.title_shop_basic_file, 0,
				new ShopRegisterManagerBasicFileListener(this));
		saveBtn.setOnClickListener(new ShopRegisterManagerSaveListener(this));
	}

	/**
	 * flag is the state being left. Leaving off turns on-site on, with the shop's custom flag if
	 * it had one. Leaving any flag of 1 or more turns it off, and any other flag leaves onSiteFlag
	 * unchanged. The new flag is also written to the switch layout's tag.
	 */
	void toggleOnSite(int flag) {
		if (Store.ON_SITE_SERVICE_FLAG_N == flag) {
			if (hasCustomOnSiteFlag) {
				onSiteSwitchLayout.setTag(customOnSiteFlag);
				onSiteFlag = customOnSiteFlag;
			} else {
				onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_Y);
				onSiteFlag = Store.ON_SITE_SERVICE_FLAG_Y;
			}
		} else {
			if (flag >= 1) {
				onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_N);
				onSiteFlag = Store.ON_SITE_SERVICE_FLAG_N;
			}
		}
		refreshOnSiteVisibility();
	}

	private void refreshOnSiteVisibility() {
		if (onSiteFlag >= 1) {
			updateOnSiteLayouts();
		} else {
			startPriceLayout.setVisibility(View.GONE);
			onSiteFeesLayout.setVisibility(View.GONE);
			onSiteSpeedLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the fee boxes first so typed fees count as changes. Unchanged data finishes at once.
	 * Otherwise a confirm dialog opens, and ShopRegisterManagerExitConfirmListener handles the
	 * choice.
	 */
	final void handleBack() {
		int tipId;
		readInputs();
		exitPending = true;
		if (hasChanges()) {
			tipId = R.string.tv_text_is_saved_after_changed;
			// A shop that had a custom on-site flag and is now switched off gets its own warning
			// text.
			if (hasCustomOnSiteFlag && onSiteFlag == Store.ON_SITE_SERVICE_FLAG_N) {
				tipId = R.string.tv_text_is_xqs_store_changed;
			}
			new ConfirmDialogHelper().showConfirmDialog(this,
					R.string.tv_text_soft_tips, tipId,
					R.string.btn_text_confirm, R.string.btn_text_cancel,
					new ShopRegisterManagerExitConfirmListener(this));
		} else {
			finish();
		}
	}

	/**
	 * Stops at the first failure with a toast, checking in this order: name, address, at least one
	 * phone, each phone as mobile or fixed line, phones unequal after trimming, then a non-empty
	 * description. Valid but unchanged data shows the success toast without sending anything.
	 */
	final void saveShop() {
		readInputs();
		if (CommonUtils.isEmpty(storeName)
				|| CommonUtils.isInvalidText(storeName)) {
			CommonUtils.showToast(this,
					R.string.shop_register_shop_name_invalid);
		} else {
			if (CommonUtils.isEmpty(address)
					|| CommonUtils.isInvalidText(address)) {
				CommonUtils
						.showToast(this, R.string.shop_register_shop_address_invalid);
			} else {
				if (CommonUtils.isEmpty(phone1)
						&& CommonUtils.isEmpty(phone2)) {
					CommonUtils.showToast(this,
							R.string.shop_login_input_any_one);
				} else {
					if (!CommonUtils.isEmpty(phone1) && !CommonUtils.isMobileNumber(phone1) && !CommonUtils.isFixedLineNumber(phone1)) {
						CommonUtils.showToast(this,
								R.string.shop_login_input_invalid_fix_number);
					} else {
						if (!CommonUtils.isEmpty(phone2) && !CommonUtils.isMobileNumber(phone2) && !CommonUtils.isFixedLineNumber(phone2)) {
							CommonUtils
									.showToast(this,
											R.string.shop_login_input_invalid_fix_number);
						} else {
							if ((!CommonUtils.isEmpty(phone1))
									&& (!CommonUtils.isEmpty(phone2))
									&& (phone1.trim().equals(phone2.trim()))) {
								CommonUtils.showToast(this,
										R.string.tv_text_same_phone_fix_number);
							} else {
								if (CommonUtils.isEmpty(serviceDesc)) {
									CommonUtils.showToast(this,
											R.string.tv_text_service_desc_can_not_be_null);
								} else {
									if (!hasChanges()) {
										CommonUtils.showToast(this,
												R.string.tv_text_save_success);
									} else {
										// With on-site off, the fees are forced to 0 and written
										// back to the boxes, so the shown values match what is
										// sent.
										if (onSiteFlag == Store.ON_SITE_SERVICE_FLAG_N) {
											sendFees = "0";
											onSiteFees = "0";
											onSiteSpeed = "0";
											startPriceEt.setText(sendFees);
											onSiteFeesEt.setText(onSiteFees);
											onSiteSpeedEt.setText(onSiteSpeed);
										} else {
											// Empty or negative fee text becomes "0". Text such as
											// "1.5" makes Integer.parseInt throw
											// NumberFormatException.
											if (CommonUtils
													.isEmpty(new StringBuilder(
															String.valueOf(sendFees))
															.toString())
													|| Integer
															.parseInt(sendFees) < 0) {
												sendFees = "0";
											}
											if (CommonUtils
													.isEmpty(new StringBuilder(
															String.valueOf(onSiteFees))
															.toString())
													|| Integer
															.parseInt(onSiteFees) < 0) {
												onSiteFees = "0";
											}
											if (CommonUtils
													.isEmpty(new StringBuilder(
															String.valueOf(onSiteSpeed))
															.toString())
													|| Integer
															.parseInt(onSiteSpeed) < 0) {
												onSiteSpeed = "0";
											}
										}
										// The whole record is sent, not only changed fields.
										// userPhone is read from shop, so shop must be set by this
										// point.
										HashMap<String, Object> params = new HashMap<String, Object>();
										params.put("userPhone",
												shop.getUserPhone());
										params.put("storeName", storeName);
										params.put("address", address);
										params.put("longitude",
												longitude);
										params.put("latitude",
												latitude);
										params.put("phone1", phone1);
										params.put("phone2", phone2);
										params.put("serviceDesc",
												serviceDesc);
										params.put("radius", radius);
										params.put("onSiteFlag", onSiteFlag);
										params.put("openTime", openTime);
										params.put("closeTime", closeTime);
										params.put("sendFees", sendFees);
										params.put("onSiteFees",
												onSiteFees);
										params.put("onSiteSpeed",
												onSiteSpeed);
										params.put("goodsMode", goodsMode);
										HttpRequest request = new HttpRequest(
												"http://data.community.example/gateway/pastore/update", params);
										// This passes string resources for the saving, success and
										// failure texts, and resultCallback handles the reply.
										new HttpTask(
												this,
												R.string.shop_register_manager_save_store_ing,
												R.string.tv_text_save_success,
												R.string.tv_text_save_fail,
												resultCallback).execute(request);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Blank boxes count as "0", so "" and "  " both become "0". handleBack and saveShop run this
	 * before hasChanges so edits in the boxes are seen.
	 */
	private void readInputs() {
		sendFees = startPriceEt.getText().toString().trim();
		onSiteFees = onSiteFeesEt.getText().toString().trim();
		onSiteSpeed = onSiteSpeedEt.getText().toString().trim();
		if (CommonUtils.isEmpty(sendFees)) {
			sendFees = "0";
		}
		if (CommonUtils.isEmpty(onSiteFees)) {
			onSiteFees = "0";
		}
		if (CommonUtils.isEmpty(onSiteSpeed)) {
			onSiteSpeed = "0";
		}
	}

	/**
	 * This must follow applyShop. It snapshots the applied values, clamps radius to the fallback
	 * choices and fills the views.
	 */
	final void loadExisting() {
		backupOriginal();
		applyRadiusOptions(radiusOptions);
		fillViews();
		// the radius choices depend on the shop's type, known from here on
		loadRadiusOptions();
	}

	/**
	 * The radius label shows radius * 2 plus the meter suffix, so 750 reads as 1500. The time
	 * label reads "open-close" and is hidden only when both times are empty.
	 */
	private void fillViews() {
		idCardTv.setText(R.string.shop_manager_waiting_add_id_card);
		startPriceEt.setText(String.valueOf(sendFees));
		onSiteFeesEt.setText(String.valueOf(onSiteFees));
		onSiteSpeedEt.setText(String.valueOf(onSiteSpeed));
		radiusTv.setText(new StringBuilder(String.valueOf(radius * 2L)).append(
				getString(R.string.tv_text_meter)).toString());
		if (CommonUtils.isEmpty(openTime)
				&& CommonUtils.isEmpty(closeTime)) {
			openTimeTv.setVisibility(View.GONE);
		} else {
			openTimeTv.setText(new StringBuilder(String.valueOf(CommonUtils.nullToEmpty(openTime)))
					.append("-").append(CommonUtils.nullToEmpty(closeTime)).toString());
		}
		startPriceEt.clearFocus();
		onSiteFeesEt.clearFocus();
		onSiteSpeedEt.clearFocus();
		idCardTv.clearFocus();
		// The switch and its layout tag are set to match onSiteFlag. The tag keeps the custom flag
		// when there is one, and toggleOnSite later flips from it.
		if (onSiteFlag >= 1) {
			onSiteSwitch.setChecked(true);
			if (hasCustomOnSiteFlag) {
				onSiteSwitchLayout.setTag(customOnSiteFlag);
			} else {
				onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_Y);
			}
		} else {
			onSiteSwitch.setChecked(false);
			onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_N);
		}
		serviceDescTv.setText(serviceDesc);
		serviceDescTv.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; any other result only hides the keyboard. Each request code
		// reads different extras.
		if (-1 == resultCode) {
			CommonUtils.hideSoftInput(this);
			// Code 1 hides the id-card prompt once StoreDetailHolder holds a store name.
			if (1 == requestCode) {
				if (!CommonUtils.isEmpty(StoreDetailHolder
						.getInstance(this).getStoreName())) {
					idCardTv.setVisibility(View.GONE);
				}
			} else {
				if (18 == requestCode) {
					openTime = data.getStringExtra("openTime");
					closeTime = data.getStringExtra("closeTime");
					openTimeTv.setVisibility(View.VISIBLE);
					openTimeTv.setText(new StringBuilder(String
							.valueOf(openTime)).append("-")
							.append(closeTime).toString());
				} else {
					if (20 == requestCode) {
						// Code 20 returns the radius; a missing extra gives 0, and the label again
						// shows double the value.
						radius = data.getLongExtra("serviceRadius", 0L);
						radiusTv.setText(new StringBuilder(String
								.valueOf(radius * 2L)).append(
								getString(R.string.tv_text_meter)).toString());
					} else {
						if (19 == requestCode) {
							// Code 19 updates only the field, because the description view stays
							// hidden.
							serviceDesc = data.getStringExtra("serviceDesc");
						} else {
							if (21 == requestCode) {
								// Code 21 replaces name, phones, address and location together.
								// Missing coordinates become 0.0, which hasChanges then counts as
								// a change.
								storeName = data.getStringExtra("storeName");
								phone1 = data.getStringExtra("phone1");
								phone2 = data.getStringExtra("phone2");
								address = data.getStringExtra("address");
								longitude = data.getDoubleExtra("longitude", 0);
								latitude = data.getDoubleExtra("latitude", 0);
							}
						}
					}
				}
			}
		} else {
			CommonUtils.hideSoftInput(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.trackPage(this,
				"SHOP_MANAGER");
		setContentView(R.layout.activity_shop_register_manager);
		injectViews();
		setup();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			ret = true;
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		goodsMode = getCommunityState().getGoodsMode();

		// the shop is still loading when it was not passed in the intent
		if (shop != null) {
			shop.setGoodsMode(goodsMode);
		}
		updateStatus(getCommunityState().getStatusFlag());
		CommonUtils.hideSoftInput(this);
	}
}
