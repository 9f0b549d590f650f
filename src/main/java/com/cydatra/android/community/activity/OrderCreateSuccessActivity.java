/*
 * Shows the page reached after an order is placed. It reads the order code from the intent, adds a
 * title-bar button with an order-detail listener, and requests a stroll list for the default
 * community. The callback hands that list back through deliverStrollItems, which lays out up to
 * four tiles. A tile tap opens the item's action, and the two bottom rows get their own listeners.
 * The back key is blocked, so the page cannot be left that way.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.home.widget.DiscoverViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单成功后的跳转页面
 */
public class OrderCreateSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	@DbField(sortIndex = R.id.dial_layout)
	private LinearLayout dialLayout;

	@DbField(sortIndex = R.id.back_home_layout)
	private LinearLayout backHomeLayout;

	@DbField(sortIndex = R.id.guangguang_layout)
	private LinearLayout guangguangLayout;

	@DbField(sortIndex = R.id.stroll_layout)
	private LinearLayout strollLayout;

	String orderCode;

	private void initViews() {
		// 设置标题栏
		setupTitleBar();

		// 读取上页面所传递参数
		readOrderCode();

		loadStrolls();
	}

	// 供请求回调传递逛逛列表
	static void deliverStrollItems(OrderCreateSuccessActivity activity, List list) {
		activity.showStrollItems(list);
	}

	private void showStrollItems(List<MenuItem> list) {
		if (CommonUtils.isListEmpty(list)) {
			// An empty or missing list hides the whole stroll section.
			guangguangLayout.setVisibility(View.GONE);
		} else {
			guangguangLayout.setVisibility(View.VISIBLE);
			int num = list.size();
			int width = CommonUtils.getScreenWidth(this);
			// Only the first four items are shown, and they share the screen width.
			if (num >= 4) {
				num = 4;
			}
			LayoutInflater inflater = LayoutInflater.from(this);
			// Each tile gets an equal share of the width minus 20 dp. On a 1080 px screen with
			// four items, and 20 dp at 60 px, that is 270 - 60 = 210 px.
			int itemWidth = width / num - CommonUtils.dpToPx(20, this);
			for (int i = 0; i < num; i++) {
				MenuItem m = list.get(i);

				LinearLayout channelTop = (LinearLayout) inflater.inflate(
						R.layout.item_nine_grid, null);
				WebImageView imageView = ((WebImageView) channelTop
						.findViewById(R.id.icon_iv));
				TextView badgeTextView = ((TextView) channelTop
						.findViewById(R.id.new_number_tv));
				String url = m.getImageUrl();
				if (!CommonUtils.isEmpty(url)) {
					// The icon URL is a fixed base plus the store type code that CommonUtils takes
					// from the item's image url; with no url, the waiting image is shown.
					String iconUrl = "http://data.portal.example/res/storetype"
							+ CommonUtils.getStoreTypeCode(url);
					imageView.loadImage(this, iconUrl, R.drawable.store_type_waiting);
				} else {
					imageView.setImageResource(R.drawable.store_type_waiting);
				}

				// The badge count comes from the item's sort order.
				DiscoverViews.setBadgeCount(m.getSortOrder(), badgeTextView);
				((TextView) channelTop.findViewById(R.id.title_tv)).setText(m
						.getName());

				LinearLayout.LayoutParams channelTopParams = new LinearLayout.LayoutParams(
						itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

				LinearLayout tempLyaout = new LinearLayout(this);
				tempLyaout.setOrientation(LinearLayout.HORIZONTAL);
				// This id lets onClick pick out tiles, and the item is stored under the same id as
				// the tag key.
				tempLyaout.setId(R.id.home_fragment_discover_channel_top);
				tempLyaout.setWeightSum(1);
				tempLyaout.setGravity(Gravity.CENTER);
				tempLyaout.setLayoutParams(channelTopParams);
				tempLyaout.addView(channelTop);
				tempLyaout.setOnClickListener(this);
				tempLyaout.setTag(R.id.home_fragment_discover_channel_top,
						m);

				strollLayout.addView(tempLyaout);
			}
		}
	}

	/**
	 * 获取上页面传递的参数
	 */
	private void readOrderCode() {
		Intent i = getIntent();
		orderCode = i.getStringExtra("orderCode");
		LogUtil.error("orderCode ====  " + orderCode);
	}

	/**
	 * 设置标题栏
	 */
	private void setupTitleBar() {
		setTitleRes(R.string.title_order_create_success);
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_order_check, new OrderDetailClickListener(this));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backHomeLayout.setOnClickListener(new OrderCreateActionClickListener(
				this));
		dialLayout.setOnClickListener(new HotlineCallClickListener(this));
	}

	/***
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 不能通过返回键退回上一个页面
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back returns before super.onKeyDown, so the base class never handles it and the page
			// stays open.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_fragment_discover_channel_top: {
			MenuItem item = (MenuItem) v
					.getTag(R.id.home_fragment_discover_channel_top);
			if (item != null) {
				// The item's name is passed as the title and its token as the action.
				CommonUtils.openAction(item.getName(), item.getToken(), this);
				clearGroup();
			}
			break;
		}
		}
	}

	private void loadStrolls() {
		Community c = DefaultCommunityConfig.getDefaultCommunity(this);
		// With no default community no request is sent, and the stroll section keeps the
		// visibility set in the layout.
		if (c != null) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("communityCode", c.getCode());
			HttpRequest r = new HttpRequest(
					"http://data.portal.example/gateway/order/stroll", param);
			HttpTask task = new HttpTask(this, -1, 0, -1,
					new OrderCreateListCallback(this));
			task.execute(r);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_create_success_new);
		injectViews();
		// injectViews must run before initViews and bindListeners, because both use the annotated
		// layouts.
		initViews();
		bindListeners();
	}
}
