/*
 * Lets the user pick a coupon for an order or bind a new one by code. The caller's intent supplies
 * the total price, the store code and any coupon code already chosen. These go into a request for
 * usable coupons, and its callback passes the list back through deliverCoupons. Each coupon row is
 * tagged with its record and clicks come to onClick, which marks the row, returns its code, value
 * and title as the activity result, and finishes. bindCoupon sends a typed code, with the same
 * store and price, to a second endpoint.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.ProfileDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCouponListActivity extends BaseActivity implements
		View.OnClickListener {
	LinearLayout couponsLayout;
	private TextView refuseCouponTv;// 不使用优惠券

	private Button bindButton;
	EditText codeEdit;

	private String totalPrice;

	private String storeCode;
	private String couponCode;

	/**
	 * Guards onClick: while this list is empty, row taps do nothing.
	 */
	List<ProfileDetail> coupons = null;

	/**
	 * The selection is filled from the tapped coupon just before it is returned.
	 */
	private String selectedCouponCode = "";
	private String selectedCouponTitle = "";

	private double selectedCouponValue = 0.0;

	ImageView checkImage;

	private void findViews() {
		bindButton = (Button) findViewById(R.id.bind_btn);
		codeEdit = (EditText) findViewById(R.id.code_et);
		couponsLayout = (LinearLayout) findViewById(R.id.coupons_layout);
		refuseCouponTv = (TextView) findViewById(R.id.refuseUserCoupont_tv);
		checkImage = ((ImageView) findViewById(R.id.gou_iv));
	}

	/**
	 * 加载优惠碼
	 * 
	 * @param list
	 */
	private void showCoupons(List<ProfileDetail> list) {
		couponsLayout.removeAllViews();
		int margin = CommonUtils.dpToPx(10, this);
		for (int i = 0; i < list.size(); i++) {
			ProfileDetail coupon = list.get(i);
			// ProfileDetail fields carry coupon data here: address is the title, name is the
			// coupon code, and latitude is read as its value in onClick.
			String title = coupon.getAddress();

			View v = LayoutInflater.from(this).inflate(
					R.layout.item_coupon_order, null);

			TextView titleTv = (TextView) v.findViewById(R.id.title_tv);
			ImageView check = (ImageView) v.findViewById(R.id.gou_iv);

			titleTv.setText(title);

			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(params);
			// params is the same object handed to setLayoutParams, so this margin still applies to
			// the wrapper.
			params.topMargin = margin;

			layout.addView(v);

			// With no preselected code, the first row is checked. Otherwise only a row whose name
			// equals that code is checked, so no row is checked if nothing matches.
			if (CommonUtils.isEmpty(couponCode)) {
				if (i == 0) {
					check.setVisibility(View.VISIBLE);
				}
			} else {
				if (couponCode.equals(coupon.getName())) {
					check.setVisibility(View.VISIBLE);
				}
			}

			// The listener and tag sit on the inflated row, not the wrapper, so onClick finds the
			// tapped row's check mark directly.
			v.setOnClickListener(this);
			v.setTag(coupon);
			couponsLayout.addView(layout);
		}
	}

	private void readIntentExtras() {
		// The status bar and title bar are set up before the extras are read and the coupon
		// request goes out.
		CommonUtils.initStatusBar(this);
		setupTitleBar();
		Intent i = getIntent();
		totalPrice = i.getStringExtra("totalPrice");
		storeCode = i.getStringExtra("STORE_CODE");
		couponCode = i.getStringExtra("COUPON_CODE");

		loadCoupons();
	}

	// 供请求回调传递优惠券列表
	static void deliverCoupons(OrderCouponListActivity activity, List list) {
		activity.showCoupons(list);
	}

	private void setupTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new CouponListBackClickListener(this));
		setTitleRes(R.string.title_order_coupon);
	}

	/**
	 * 加载用户可用优惠券
	 */
	final void loadCoupons() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userCode", getUserState().getPhone());
		param.put("storeCode", storeCode);
		param.put("totalPrice", totalPrice);

		HttpRequest r = new HttpRequest("http://data.portal.example/gateway/coupon/use", param);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0,
				R.string.message_select_store_list_fail, new CouponListLoadCallback2(this));
		task.execute(r);
	}

	// 绑定监听器
	private void bindListeners() {
		refuseCouponTv.setOnClickListener(new CouponClearClickListener(this));
		bindButton.setOnClickListener(new CouponListActionClickListener(this));
	}

	/**
	 * 执行优惠券绑定
	 */
	final void bindCoupon() {
		// Surrounding spaces are trimmed; blank input shows a toast and sends nothing.
		String code = codeEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(code)) {
			CommonUtils.showToast(this, "请输入优惠券编号吧");
			return;
		}

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userCode", getUserState().getPhone());
		param.put("couponCode", code);
		param.put("storeCode", storeCode);
		param.put("totalPrice", totalPrice);

		HttpRequest r = new HttpRequest(
				"http://data.portal.example/gateway/coupon/bind/placing", param);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0,
				R.string.message_select_store_list_fail, new CouponActivateCallback(
						this));
		task.execute(r);
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isListEmpty(coupons)) {
			return;
		}

		ProfileDetail d = (ProfileDetail) v.getTag();
		if (d != null) {
			selectedCouponCode = d.getName();
			selectedCouponTitle = d.getAddress();
			selectedCouponValue = d.getLatitude();
			// Each child is a wrapper holding one inflated row, so every check mark is hidden
			// before the tapped one is shown.
			for (int i = 0; i < couponsLayout.getChildCount(); i++) {
				View t = couponsLayout.getChildAt(i);
				ImageView iv = ((ImageView) t.findViewById(R.id.gou_iv));
				iv.setVisibility(View.GONE);
			}

			((ImageView) v.findViewById(R.id.gou_iv))
					.setVisibility(View.VISIBLE);

			// 关闭
			Intent intent = new Intent();
			intent.putExtra("COUPON_CODE", selectedCouponCode);
			// The value goes out as a double extra, taken from the coupon's latitude field.
			intent.putExtra("COUPON_VALUE", selectedCouponValue);
			intent.putExtra("COUPON_TITLE", selectedCouponTitle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_coupon_list);
		// findViews must run before bindListeners, which attaches listeners to the views it finds.
		findViews();
		readIntentExtras();
		bindListeners();
	}
}
