/*
 * Collects a new store's name, address, city, service type, two phone numbers and map location,
 * checks them, and hands a Shop to ShopRegisterManagerActivity. Form values live in fields.
 * readInputs copies the text boxes into them, while city, service type and picked coordinates
 * arrive through onActivityResult with request codes 2, 3 and 4. validateAndSubmit and
 * hasUnsavedInput read only these fields, so the text boxes must be copied in first. Pressing back
 * with any value filled opens a confirm dialog instead of leaving at once.
 */
package com.cydatra.android.community.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.http.HttpResultCallback;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

public class ShopRegisterFileActivity extends BaseActivity {
	// 门店名称
	@DbField(sortIndex = R.id.shop_name_et)
	MyEditText shopNameEt;
	// 门店地址
	@DbField(sortIndex = R.id.shop_address_et)
	MyEditText shopAddressEt;
	// 联系电话
	@DbField(sortIndex = R.id.service_mobile_et)
	MyEditText servicePhoneEt;
	// 座机
	@DbField(sortIndex = R.id.service_fix_number_et)
	MyEditText serviceFixNumberEt;
	// 服务类型文本框
	@DbField(sortIndex = R.id.service_type_et)
	TextView serviceTypeTv;
	// 服务城市

	@DbField(sortIndex = R.id.city_name_et)
	TextView cityNameTv;
	@DbField(sortIndex = R.id.select_map_address)
	private ImageView selectMapIcon;

	@DbField(sortIndex = R.id.city_layout)
	private LinearLayout cityLayout;
	@DbField(sortIndex = R.id.service_type_layout)
	private LinearLayout serviceTypeLayout;

	// 下一步
	@DbField(sortIndex = R.id.finish_btn)
	Button finishButton;

	@DbField(sortIndex = R.id.agree_iv)
	ImageView agreeIv;

	/** 勾选布局 **/
	@DbField(sortIndex = R.id.agree_layout)
	private LinearLayout agreeLayout;
	@DbField(sortIndex = R.id.read_agreement_tv)
	private TextView readAgreementTv;

	@DbField(sortIndex = R.id.layout_hotline)
	private LinearLayout hotlineLayout;

	// 服务类型id
	int storeType;
	// 门店名称
	String storeName;
	// 城市
	String city;
	// 服务类型
	String serviceTypeName;
	// 门店地址
	String address;
	// 用户手机号
	String account;

	/**
	 * Filled from string resources in loadInitialState; agreeText is also stored as agreeIv's tag
	 * next to the checked icon.
	 */
	String agreeText = "";
	String disagreeText = "";

	// 服务客服电话
	String phone1 = "";
	// 服务消费者拨打电话
	String phone2 = "";

	// 获得经纬度
	double longitude = 0;
	double latitude = 0;

	/**
	 * Becomes true after a map result, which makes validateAndSubmit keep the picked coordinates
	 * instead of geocoding.
	 */
	private boolean locationPicked = false;

	ProgressDialog progressDialog;

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new NextStepClickListener(this));
		setTitleRes(R.string.title_phone_shop);
	}

	/**
	 * 初始化
	 */
	private void init() {
		loadInitialState();
		bindClickListeners();
		// Keeps the soft keyboard hidden when the screen opens, even though it contains edit
		// boxes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 初始化数据
	 */
	private void loadInitialState() {
		agreeText = getString(R.string.shop_register_agree);
		disagreeText = getString(R.string.shop_register_disagree);

		// 设置选中图片
		agreeIv.setImageResource(R.drawable.icon_check_gou);
		agreeIv.setTag(agreeText + "");

		account = getIntent().getStringExtra("account");
		// phone1 and phone2 still hold their initial empty strings here, so the start-up hints ask
		// the user to fill in at least one number.
		updateHints();

		servicePhoneEt.addTextChangedListener(new PhoneTextWatcher(this));
		serviceFixNumberEt.addTextChangedListener(new FixNumberTextWatcher(this));
	}

	/**
	 * Reads the phone fields, not the edit boxes, so the hints change only after those fields have
	 * been refreshed.
	 */
	final void updateHints() {
		if (CommonUtils.isEmpty(phone1) && CommonUtils.isEmpty(phone2)) {
			servicePhoneEt.setHint(R.string.shop_manager_filling_any_one);
			serviceFixNumberEt.setHint(R.string.shop_manager_filling_any_one);
		} else {
			servicePhoneEt.setHint("");
			serviceFixNumberEt.setHint("");
		}
	}

	/**
	 * Trims each value, so input made only of spaces counts as empty in the checks that follow.
	 */
	final void readInputs() {
		storeName = shopNameEt.getText().toString().trim();
		address = shopAddressEt.getText().toString().trim();
		phone1 = servicePhoneEt.getText().toString().trim();
		phone2 = serviceFixNumberEt.getText().toString().trim();
	}

	/**
	 * Any single filled value counts; for example, only a chosen city, or storeType 5 with
	 * everything else blank, returns true.
	 */
	final boolean hasUnsavedInput() {
		return (!CommonUtils.isEmpty(address))
				|| (!CommonUtils.isEmpty(storeName))
				|| storeType != 0
				|| !CommonUtils.isEmpty(city)
				|| !CommonUtils.isEmpty(phone1)
				|| !CommonUtils.isEmpty(phone2);
	}

	/**
	 * 返回键处理事件
	 * 
	 * 
	 */
	final void showExitDialog() {
		readInputs();

		int resId = 0;

		// The same dialog is shown either way; only its message changes, depending on whether
		// anything has been entered.
		if (hasUnsavedInput()) {
			// 还没保存信息
			resId = R.string.tv_text_is_saved_after_changed;
		} else {
			resId = R.string.shop_register_manager_exit_title;
		}

		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle(R.string.tv_text_soft_tips);
		dialog.setMessage(resId);
		dialog.setOkButton(R.string.btn_text_confirm, new DialogCancelCallback(this));
		dialog.setCancelButton(R.string.btn_text_cancel, new DialogConfirmCallback(this));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 底部监听事件
	 */
	private void bindClickListeners() {

		hotlineLayout.setOnClickListener(new HotlineClickListener(this));
		// 查看协议详情
		readAgreementTv.setOnClickListener(new AgreementClickListener(this));
		// 同意勾选图标
		agreeLayout.setOnClickListener(new ShopRegisterFileAgreeListener(this));
		// 服务城市
		cityLayout.setOnClickListener(new CitySelectClickListener(this));
		// 服务类型
		serviceTypeLayout.setOnClickListener(new ServiceTypeClickListener(this));

		// 完成
		finishButton.setOnClickListener(new RegisterFormCollectListener(this));

		// 地图标图
		selectMapIcon.setOnClickListener(new RegisterUploadClickListener(this));
	}

	HttpResultCallback mapListener = new RegisterResultCallback(this);

	final void hideLocatingDialog() {
		runOnUiThread(new ShowDialogTask(this));
	}

	// 创建定位对话框
	final void createLocatingDialog() {
		progressDialog = new ProgressDialog(this);
		// Touching outside cannot close the progress dialog, so key presses are routed to
		// BackKeyListener instead.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new BackKeyListener(this));
		progressDialog
				.setMessage(getString(R.string.tv_text_baidumap_locate_your_address));
	}

	// 隐藏对话框
	final void dismissLocatingDialog() {
		runOnUiThread(new HideDialogTask(this));
	}

	final void submitShop() {
		// The account and user type 1 are saved to state before the next screen starts, so that
		// screen can rely on them.
		getCommunityState().setAccount(account);
		getUserState().setUserType(1);
		getCommunityState().save(this);

		Intent intent = new Intent(this, ShopRegisterManagerActivity.class);

		Shop shop = new Shop();
		shop.setAddress(address);

		shop.setPhone1(phone1);

		shop.setPhone2(phone2);

		shop.setStoreType(storeType);
		shop.setServiceDesc("");

		shop.setStoreName(storeName);

		shop.setCity(city);

		shop.setLongitude(longitude);

		shop.setLatitude(latitude);

		shop.setUserPhone(account);
		shop.setOnSiteFlag(Store.ON_SITE_SERVICE_FLAG_Y);
		Bundle bundle = new Bundle();
		// The whole Shop travels as a Serializable extra under the key "shop".
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing removes this form from the back stack, so going back from the manager screen
		// does not return to it.
		finish();
	}

	final void validateAndSubmit() {
		// Checks run in a fixed order, and only the first one that fails shows its toast. For
		// example, an empty name and an empty city produce only the name message.
		if (CommonUtils.isEmpty(storeName) || CommonUtils.isInvalidInput(storeName)) {
			CommonUtils.showToast(this, R.string.shop_register_shop_name_invalid);
		} else if (CommonUtils.isEmpty(city) || CommonUtils.isInvalidInput(city)) {
			CommonUtils.showToast(this, R.string.shop_register_city_invalid);
		} else if (CommonUtils.isEmpty(serviceTypeName) || CommonUtils.isInvalidInput(serviceTypeName)) {
			CommonUtils.showToast(this, R.string.shop_register_service_type_invalid);
		} else if (CommonUtils.isEmpty(address) || CommonUtils.isInvalidInput(address)) {
			CommonUtils.showToast(this, R.string.shop_register_shop_address_invalid);
		} else if (CommonUtils.isEmpty(phone1) && CommonUtils.isEmpty(phone2)) {
			CommonUtils.showToast(this, R.string.shop_login_input_any_one);
		} else if ((!CommonUtils.isEmpty(phone1)) && (!CommonUtils.isMobileNumber(phone1)) && (!CommonUtils.isFixedNumber(phone1))) {
			CommonUtils.showToast(this, R.string.shop_login_input_invalid_fix_number);
		} else if ((!CommonUtils.isEmpty(phone2)) && (!CommonUtils.isMobileNumber(phone2)) && (!CommonUtils.isFixedNumber(phone2))) {
			CommonUtils.showToast(this, R.string.shop_login_input_invalid_fix_number);
		} else if ((!CommonUtils.isEmpty(phone2)) && (!CommonUtils.isEmpty(phone2))
				&& (phone1.trim().equals(phone2.trim()))) {
			CommonUtils.showToast(this, R.string.tv_text_same_phone_fix_number);
		} else {
				// Without a map pick, the city and address strings are joined and geocoded. A null
				// result leaves the coordinates at 0; otherwise element 0 is parsed as longitude
				// and element 1 as latitude.
				if (!locationPicked) {
					String destLatLng = city + address;
					String[] latlgt = CommonUtils.geocodeAddress(destLatLng);
					if (latlgt == null) {
						longitude = 0;
						latitude = 0;
					} else {
						longitude = Double.parseDouble(latlgt[0]);
						latitude = Double.parseDouble(latlgt[1]);
					}
				}
				// The Shop is built only from the confirm dialog's OK button, so nothing is
				// submitted while the user is still deciding.
				MessageDialog dialog = new MessageDialog(this);
				dialog.setTitle(R.string.shop_register_file_tips);
				dialog.setMessage(R.string.shop_register_file_confirm_msg);
				dialog.setOkButton(R.string.btn_text_confirm, new AddStoreConfirmListener(
						this));
				dialog.setCancelButton(R.string.btn_text_cancel, null);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data Intent is ignored, so a cancelled picker that returns no data leaves the
		// form unchanged.
		if (null != data) {
			if (2 == requestCode) {
				if (RESULT_OK == resultCode) {
					city = data.getStringExtra("cityName");
					cityNameTv.setText(city);
				}
			} else if (3 == requestCode) {
				if (RESULT_OK == resultCode) {
					serviceTypeTv.setText(data.getStringExtra("serviceTypeName"));
					// Falls back to 0, the unset value, when the extra is missing.
					storeType = data.getIntExtra("serviceTypeId", 0);
				}
			} else if (4 == requestCode) {
				if (RESULT_OK == resultCode) {
					locationPicked = true;

					longitude = data.getDoubleExtra("longitude", 0);
					latitude = data.getDoubleExtra("latitude", 0);
					// This sets only the text box; the address field picks up the new text on the
					// next readInputs call.
					shopAddressEt.setText(data.getStringExtra("address"));
					shopAddressEt.clearFocus();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_register_file);
		// injectViews runs after setContentView and before initTitleBar and init, which use the
		// annotated view fields.
		injectViews();
		initTitleBar();
		CommonUtils.trackEvent(this, "SHOP_REGISTER");
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true for back consumes the key, so the activity closes only through goBack or
		// the dialog's buttons.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 返回键
			readInputs();

			if (hasUnsavedInput()) {
				showExitDialog();
			}else {
				goBack();
			}

			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
