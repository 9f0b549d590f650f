/*
 * Reads a shop, a comma-separated list of radius options and a service radius from the launching
 * Intent. When the option string is empty it falls back to three default options. It then keeps
 * the service radius between the first and last option and builds a distance selector over the
 * layout's label row and button row. onCreate sets the layout, calls injectViews, sets up the
 * title bar and then runs init. Inside init, loadData's steps must stay in their order because
 * each one reads the fields the previous one filled.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.DistanceSelector;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

public class ShopRegisterCommunityListActivity extends BaseActivity {

	@DbField(sortIndex = R.id.distance_view_parent)
	private RelativeLayout distanceViewParent;

	/**
	 * Radius choices as strings, kept in the order they were given; the first and last entries are
	 * read as the minimum and maximum.
	 */
	private String[] radiusOptions;
	long serviceRadius;
	long currentRadius;
	private String radiusStr = "";

	private Shop shop;

	/**
	 * 初始化界面
	 */
	private void init() {
		loadData();
		afterInit();
	}

	void refreshRadius(long currentRadius) {
		if (shop == null || this.currentRadius != currentRadius) {
		} else {
		}
	}

	/**
	 * 初始化数据
	 */
	private void loadData() {
		readIntentExtras();
		parseRadiusOptions();
		clampServiceRadius();
		initDistanceView();
	}

	private void parseRadiusOptions() {
		if (CommonUtils.isEmpty(radiusStr)) {
			useDefaultRadiusOptions();
		} else {
			// For example, "300,600,900" gives three options, so 300 and 900 become the clamp
			// bounds. An entry that is not a whole number makes Long.parseLong throw
			// NumberFormatException during clamping.
			radiusOptions = radiusStr.split(",");
		}
	}

	private void useDefaultRadiusOptions() {
		radiusOptions = new String[] { "500", "1000", "1500" };
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		radiusStr = intent.getStringExtra("radiusStr");
		shop = (Shop) intent.getSerializableExtra("shop");
		// Falls back to 0 when the extra is absent, and clampServiceRadius then replaces that 0
		// with the largest option.
		serviceRadius = intent.getLongExtra("serviceRadius", 0l);
	}

	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new RegisterCancelListener(this));
		setTitleRes(R.string.title_shop_community);
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_confirm,
				new ServiceRadiusConfirmListener(this));
	}

	/**
	 * 初始化距离控件
	 */
	private void initDistanceView() {
		LinearLayout labelsLayout = (LinearLayout) findViewById(R.id.tv_layout);
		LinearLayout buttonsLayout = (LinearLayout) findViewById(R.id.distance_layout);
		// The selector is built after clamping, so it always starts from a radius within the
		// option range.
		new DistanceSelector(serviceRadius, radiusOptions, this).build(
				labelsLayout, buttonsLayout, distanceViewParent,
				new ServiceRadiusChangeCallback(this));
	}

	/**
	 * 初始化后调用
	 */
	private void afterInit() {

	}

	/**
	 * 默认服务半径在选择项内
	 */
	private void clampServiceRadius() {
		if (radiusOptions != null && radiusOptions.length > 0) {
			long min = Long.parseLong(radiusOptions[0]);
			long max = Long.parseLong(radiusOptions[radiusOptions.length - 1]);
			// With the defaults 500–1500, a radius of 0 or 2000 becomes 1500, while 800 is kept.
			// currentRadius is set only when at least one option exists.
			if (serviceRadius > max || serviceRadius < min) {
				serviceRadius = max;
			}
			currentRadius = serviceRadius;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_register_community_list);
		injectViews();
		initTitleBar();
		init();
	}
}
