/*
 * Lists the user's coupons, lets the user bind a new one by code, and opens a coupon's detail page
 * in BannerActivity. onCreate injects the views, hooks the scroll view and window manager, then
 * initSizes measures pixel sizes, sets the title and starts the coupon request, whose result goes
 * to a load callback built with this activity. addCouponItems builds one card per coupon into a
 * given layout and tags each card with its coupon for onClick. Scrolling past the valid-coupon
 * section adds a floating "invalid coupons" header through the window manager; scrolling back or
 * destroying the activity removes it.
 */
package com.cydatra.android.community.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.ProfileDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MyScrollView;
import com.cydatra.android.community.widget.ScrollListener;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券列表页面
 * 
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener,
		ScrollListener {

	@DbField(sortIndex = R.id.scrollview)
	MyScrollView scrollView;
	
	/**
	 * Valid and expired coupon lists. invalidCoupons decides whether showInvalidTitle does
	 * anything: it returns early when CommonUtils.isListEmpty reports this list empty.
	 */
	List<ProfileDetail> coupons;
	List<ProfileDetail> invalidCoupons;

	@DbField(sortIndex = R.id.coupons_layout)
	LinearLayout couponsLayout;

	@DbField(sortIndex = R.id.invalid_coupons_layout)
	LinearLayout invalidCouponsLayout;

	@DbField(sortIndex = R.id.invalid_layout)
	LinearLayout invalidLayout;
	
	@DbField(sortIndex = R.id.tips_tv)
	TextView tipsTv;
	
	@DbField(sortIndex = R.id.bind_btn)
	Button bindButton;
	
	@DbField(sortIndex = R.id.code_et)
	EditText codeEt;
	
	/** 已绑定的优惠券视图高度 */
	private int couponsHeight = 0;
	/**
	 * Pixel sizes set in initSizes: the floating header sits offsetY (55dp) below the window top,
	 * spans the screen width and is 25dp tall.
	 */
	private int offsetY = 0;
	private int invalidTitleWidth = 0;
	private int invalidTitleHeight = 0;
	/** 触发已失效优惠券标题的滚动高度 */
	private int scrollThreshold = 0;
	
	private WindowManager windowManager;
	/**
	 * Static, so the header view and its params outlive a single activity instance.
	 * hideInvalidTitle resets the view to null, while the params are built only once and then
	 * reused.
	 */
	private static View invalidTitleView;
	private static WindowManager.LayoutParams invalidTitleParams;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);

		injectViews();
		initScroll();
		// Runs after injectViews and initScroll because it also starts the network load, and the
		// header sizes it measures are used when scrolling begins.
		initSizes();
		setBindListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 销毁显示"已失效优惠券"浮标题
		hideInvalidTitle();
	}

	private void initScroll() {
		scrollView.setOnScrollListener(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}

	@SuppressWarnings("deprecation")
	void addCouponItems(List<ProfileDetail> coupons, LinearLayout layout) {
		// Clears the layout first, so a second call replaces the cards instead of adding to them.
		// An empty list leaves the layout cleared but does not change its visibility.
		layout.removeAllViews();

		if (CommonUtils.isListEmpty(coupons)) {
			return;
		}

		layout.setVisibility(View.VISIBLE);
		tipsTv.setVisibility(View.GONE);
		// p_15 holds 10dp, used for the card margins; p_10 holds 7dp, used for the title's top
		// padding.
		int p_15 = CommonUtils.dip2px(10, this);
		int p_10 = CommonUtils.dip2px(7, this);
		Resources resources = getResources();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < coupons.size(); i++) {
			ProfileDetail coupon = coupons.get(i);
			// ProfileDetail fields carry the coupon data: address is the title, email and city are
			// the start and end dates, zip code is the shop name, and region is the detail URL.
			String title = coupon.getAddress();
			String startDate = coupon.getEmail();
			String endDate = coupon.getCity();
			// 优惠券名字
			TextView tv = new TextView(this);
			tv.setTextColor(resources.getColor(R.color.darkgray3));
			RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			leftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tv.setPadding(0, p_10, 0, 0);
			tv.setTextAppearance(this, R.style.TextSizeCouponName);
			tv.setLayoutParams(leftParams);
			// view_1
			// 日期tv_date+店铺名tv_boss
			View bottomView = inflater.inflate(
					R.layout.layout_coupon_bottom_item,
					null);
			TextView tv_date = (TextView) bottomView
					.findViewById(R.id.date_tv);
			TextView tv_boss = (TextView) bottomView
					.findViewById(R.id.owner_tv);
			// 优惠券名字tv=title
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setText(title);
			// 日期tvDate=startDate-endDate
			tv_date.setText(startDate+"-"+endDate);
			// 店铺名
			tv_boss.setText(coupon.getZipCode());
			// 新建整个左边父布局 leftItem
			RelativeLayout leftItem = new RelativeLayout(this);
			RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			leftItem.setLayoutParams(itemParams);
			// 优惠券名字添加到整个左边父布局 leftItem中
			leftItem.addView(tv);
			//view_1添加到yCopyLayout中
			RelativeLayout yCopyLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams levelParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			yCopyLayout.setLayoutParams(levelParams);
			// The rule is added after setLayoutParams, but on the same params object, so it still
			// takes effect when yCopyLayout is laid out.
			levelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			yCopyLayout.addView(bottomView);
			// view_1添加到整个左边父布局 leftItem中
			leftItem.addView(yCopyLayout);
			// Every card gets this same id, so the id cannot tell cards apart; onClick uses the
			// tag instead.
			leftItem.setId(R.id.my_coupon_item_list);
			
			//整个虚线分割线部分 x_xuxian
			RelativeLayout xLindLayout = new RelativeLayout(this);
			xLindLayout.setBackgroundResource(R.drawable.bg_coupon_dot);
			RelativeLayout.LayoutParams xLindParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
					CommonUtils.dip2px(1, this));
			xLindLayout.setLayoutParams(xLindParams);
			// A dotted divider 1dp tall, centred vertically in the card, between the title at the
			// top and the date row at the bottom.
			xLindParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			//整个左边的优惠部分 leftItem添加进来 包括虚线（x_xuxian)
			leftItem.addView(xLindLayout);
			
			//新建父布局
			LinearLayout parentLayout = new LinearLayout(this);
			LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			parentLayout.setLayoutParams(parentParams);
			// The margins are set after setLayoutParams, but on the same object, so they apply at
			// layout time.
			parentParams.topMargin = p_15;
			parentParams.leftMargin = p_15;
			parentParams.rightMargin = p_15;
			parentLayout.addView(leftItem);
			
			leftItem.setBackgroundResource(R.drawable.bg_coupon_item);
			leftItem.setOnClickListener(this);
			// onClick reads this tag to build the detail URL; views without a coupon tag are
			// ignored there.
			leftItem.setTag(coupon);
			layout.addView(parentLayout);
		}
	}
	
	private void initSizes() {
		offsetY = CommonUtils.dip2px(55, this);
		invalidTitleWidth = CommonUtils.getScreenWidth(this);
		invalidTitleHeight = CommonUtils.dip2px(25, this);
		scrollThreshold = CommonUtils.dip2px(10, this);
		// 初始化标题栏
		initTitle();
		// 载入优惠券列表
		loadCoupons();
		// Keeps the keyboard down on entry even though the page has a code input field.
		CommonUtils.hideSoftInput(this);
		
	}

	
	private void initTitle() {
		// 添加标题栏返回按钮
		addBackButton();
		// 设置标题
		setTitleRes(R.string.title_my_coupon);
	}

	/**
	 * 载入优惠券列表
	 */
	@SuppressWarnings("unchecked")
	final void loadCoupons() {
		// The request is keyed by the user's default name as userCode. The task gets loading and
		// failure message ids and hands the response to a callback built with this activity.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userCode", getUserState().getDefaultName());
		HttpRequest request = new HttpRequest("https://data.community-app.example/gateway/user/coupons", map);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0, 
				R.string.message_select_store_list_fail, new CouponListLoadCallback(this));
		task.execute(request);
	}
	
	/**
	 * 提示暂无优惠券
	 */
	final void showEmptyTips() {
		tipsTv.setVisibility(View.VISIBLE);
		couponsLayout.setVisibility(View.GONE);
		invalidLayout.setVisibility(View.GONE);
		tipsTv.setText("暂无优惠券 ");
	}
	
	private void setBindListener(){
		bindButton.setOnClickListener(new CouponRefreshListener(this));
	}
	
	/**
	 * 绑定优惠券
	 */
	@SuppressWarnings({ "unchecked" })
	final void bindCoupon(){
		// Trimmed, so a code made only of spaces counts as empty and shows the prompt without
		// sending a request.
		String code = codeEt.getText().toString().trim();
		//优惠券编号为空,提示
		if(CommonUtils.isEmpty(code)){
			CommonUtils.showMessage(this, "请输入优惠券编号吧");
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userCode", getUserState().getDefaultName());
		map.put("couponCode", code);
		HttpRequest request = new HttpRequest("https://data.community-app.example/gateway/coupon/bind", map);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0, 
				R.string.message_select_store_list_fail, new CouponSearchClearCallback(this));
		task.execute(request);
	}

	/**
	 * 显示标题"已失效优惠券"
	 */
	private void showInvalidTitle() {
		// There is nothing to float when there are no expired coupons.
		if(CommonUtils.isListEmpty(invalidCoupons)){
			return;
		}
		if (invalidTitleView == null) {
			invalidTitleView = LayoutInflater.from(this).inflate(R.layout.layout_coupon_invalid_title, null);
			
			// The params are created only once. Later calls reuse the static params, with the
			// sizes measured by the instance that first built them.
			if (invalidTitleParams == null) {
				invalidTitleParams = new WindowManager.LayoutParams();
				invalidTitleParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				invalidTitleParams.format = PixelFormat.RGBA_8888;
				// Not focusable and not touch-modal, so the header never takes key focus and
				// touches outside it still reach the list below.
				invalidTitleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				invalidTitleParams.gravity = Gravity.TOP;
				invalidTitleParams.width = invalidTitleWidth;
				invalidTitleParams.height = invalidTitleHeight;
				invalidTitleParams.x = 0;
				invalidTitleParams.y = offsetY;
			}
		}
		// Adds the view on every call. onScrollChanged calls this only while invalidTitleView is
		// null, so the view is not added twice. The shared params take this activity's window token.
		invalidTitleParams.token = null;
		windowManager.addView(invalidTitleView, invalidTitleParams);
	}
	
	/**
	 * 隐藏标题"已失效优惠券"
	 */
	private void hideInvalidTitle() {
		// The null check makes repeated calls harmless, for example when scrolling back and
		// onDestroy both call it.
		if (invalidTitleView != null) {
			windowManager.removeView(invalidTitleView);
			invalidTitleView = null;
		}
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// The two bounds give a dead zone. With couponsHeight 600 px and a threshold of 10dp (30
		// px at 3x density), the header appears at scrollY 630 or more and is removed at 600 or
		// less; from 601 to 629 nothing changes, so it does not flicker at the edge. couponsHeight
		// stays 0 until window focus is gained.
		if (scrollY >= couponsHeight + scrollThreshold) {
			if (invalidTitleView == null)
				showInvalidTitle();
		} else if (scrollY <= couponsHeight) {
			hideInvalidTitle();
		}
	}

	/**
	 * 打开优惠券详细信息页面
	 */
	@Override
	public void onClick(View view) {
		// Only views tagged with a ProfileDetail, the coupon cards, react. The page opens only
		// when the coupon has a non-empty URL.
		ProfileDetail coupon = (ProfileDetail) view.getTag();
		if (coupon != null) {
			long couponId = coupon.getId();
			Intent intent = new Intent(this, BannerActivity.class);
			intent.putExtra("name", coupon.getAddress());
			intent.putExtra("shared", false);
			String url = coupon.getRegion();
			if (!CommonUtils.isEmpty(url)) {
				// A URL without '?' gets "?id=5&deviceId=…" appended; one that already contains
				// '?' gets "&id=5&deviceId=…". Both then add the nickname as deviceId, the fixed
				// version 1.0.0 and the user code.
				if (url.contains("?"))
					url = new StringBuilder(url).append("&id=").append(couponId).append("&deviceId=")
							.append(getUserState().getNickname())
							.append("&version=").append("1.0.0").append("&userCode=")
							.append(getUserState().getDefaultName()).toString();
				else
					url = new StringBuilder(url).append("?id=").append(couponId).append("&deviceId=")
							.append(getUserState().getNickname())
							.append("&version=").append("1.0.0").append("&userCode=")
							.append(getUserState().getDefaultName()).toString();
				intent.putExtra("url", url);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			LogUtil.error("----  onWindowFocusChanged  ---- ");
			// Measured here because the layout has no height until it has been laid out. It is
			// read again each time focus returns, and onScrollChanged compares scrollY against it.
			couponsHeight = couponsLayout.getHeight();
			LogUtil.error("----  coupons_layoutHeight  ---- " + couponsLayout.getHeight());
			
			
		}
	}

	
}
