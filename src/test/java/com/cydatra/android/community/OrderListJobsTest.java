package com.cydatra.android.community;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cydatra.android.community.activity.BannerActivity;
import com.cydatra.android.community.activity.CouponListActivity;
import com.cydatra.android.community.activity.OrderCreateSuccessActivity;
import com.cydatra.android.community.activity.OrderDetailActivity;
import com.cydatra.android.community.activity.OrderListActivity;
import com.cydatra.android.community.activity.PayActivity;
import com.cydatra.android.community.activity.PromotionActivity;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;
import com.tencent.mm.sdk.openapi.WXApiImplV10;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.cydatra.android.community.OrderJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, one order, my coupons and the web pages (the order flow's helpers are in OrderJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		PayTask.setPayResult(null);
		WXApiImplV10.setWXAppInstalled(false);
		StubServer.startOnce();
		StubServer.reset();
	}

	/** My orders, as the home screen's order entry opens it. */
	static OrderListActivity orders() throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
		return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
	}

	/** Switches to the delivery-order tab and waits for its first page. */
	static void deliveryTab(final OrderListActivity list) throws Exception {
		pause();
		((ViewGroup) list.findViewById(R.id.category_layout)).getChildAt(1).performClick();
		AppState.waitFor(() -> ((ViewGroup) list.findViewById(R.id.finished_list_layout)).getChildCount()
				+ ((ViewGroup) list.findViewById(R.id.un_pay_list_layout)).getChildCount() > 0
				|| list.findViewById(R.id.finished_tips_tv).getVisibility() == View.VISIBLE);
	}

	static OrderDetailActivity detail(String orderCode) throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", orderCode);
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		AppState.waitFor(() -> text(d, R.id.orderNumber_tv).length() > 0);
		return d;
	}

	/** The web page finished loading (what the WebView engine reports). */
	static void pageLoaded(WebView web) {
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
	}

	// ---- 18. my orders ----

	@Test
	public void browseServiceOrders() throws Exception {
		final OrderListActivity list = orders();
		final ViewGroup rows = (ViewGroup) list.findViewById(R.id.serviceOrderTip).getParent();
		AppState.waitFor(() -> views(rows, R.id.store_name_tv).size() == 2);
		assertEquals("好帮手家政 日常保洁2小时", ((TextView) views(rows, R.id.store_name_tv).get(0)).getText().toString());
		assertEquals("已完成", ((TextView) views(rows, R.id.status_tv).get(0)).getText().toString());
		assertEquals(View.GONE, list.findViewById(R.id.serviceOrderTip).getVisibility());
		assertEquals(list.getString(R.string.tv_text_list_no_more), text(list, R.id.service_load_more_tv));
	}

	@Test
	public void browseDeliveryOrdersAndOpenOne() throws Exception {
		final OrderListActivity list = orders();
		deliveryTab(list);
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.finished_list_layout);
		assertEquals(1, rows.getChildCount());
		assertEquals("兰州拉面", ((TextView) rows.findViewById(R.id.store_name_tv)).getText().toString());
		assertEquals(list.getString(R.string.tv_text_list_no_more), text(list, R.id.load_more_tv));
		rows.getChildAt(0).performClick();
		Intent open = shadowOf(list).peekNextStartedActivity();
		assertEquals("O202612010001", open.getStringExtra("orderCode"));
		AppState.next(list, OrderDetailActivity.class);
	}

	@Test
	public void payUnpaidOrderFromTheList() throws Exception {
		payScreen(1);
		final OrderListActivity list = orders();
		deliveryTab(list);
		ViewGroup unpaid = (ViewGroup) list.findViewById(R.id.un_pay_list_layout);
		assertEquals(1, unpaid.getChildCount());
		assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.status_tv)).getText().toString());
		unpaid.getChildAt(0).performClick();
		final PayActivity pay = AppState.next(list, PayActivity.class);
		PayTask.setPayResult("resultStatus={9000};memo={};result={}");
		click(pay, R.id.alipay_layout);
		waitStarted(pay, OrderCreateSuccessActivity.class);
		assertEquals(20, lastOrder().getInt("status"));
	}

	@Test
	public void cancellingFromTheListRefreshesIt() throws Exception {
		payScreen(1);
		final OrderListActivity list = orders();
		deliveryTab(list);
		((ViewGroup) list.findViewById(R.id.un_pay_list_layout)).getChildAt(0).performClick();
		final PayActivity pay = AppState.next(list, PayActivity.class);
		click(pay, R.id.button_left);
		dialog().findViewById(R.id.button_ok).performClick();
		AppState.waitFor(() -> pay.isFinishing());
		AppState.waitFor(() -> ((ViewGroup) list.findViewById(R.id.finished_list_layout)).getChildCount() == 2);
		assertEquals(0, ((ViewGroup) list.findViewById(R.id.un_pay_list_layout)).getChildCount());
		assertEquals(list.getString(R.string.order_status_user_cancel),
				((TextView) list.findViewById(R.id.finished_list_layout).findViewById(R.id.status_tv)).getText().toString());
	}

	// ---- 19. one order ----

	@Test
	public void viewOrderDetails() throws Exception {
		OrderDetailActivity d = detail("O202612010001");
		assertEquals("O202612010001", text(d, R.id.orderNumber_tv));
		assertEquals("不要辣", text(d, R.id.remarks_tv));
		assertEquals("共2件", text(d, R.id.price_count_tv));
		assertEquals("牛肉面", ((TextView) d.findViewById(R.id.price_layout).findViewById(R.id.price_name_tv)).getText().toString());
		assertEquals("￥30", ((TextView) d.findViewById(R.id.price_layout).findViewById(R.id.numPrice_tv)).getText().toString());
		assertEquals("货到付款", text(d, R.id.pay_tv));
		assertEquals("￥30", text(d, R.id.total_price_tv));
		assertEquals(1, ((ViewGroup) d.findViewById(R.id.flowLayout)).getChildCount());
	}

	@Test
	public void rateTheOrder() throws Exception {
		OrderDetailActivity d = detail("O202612010001");
		click(d, R.id.button_right);
		android.app.Dialog review = dialog();
		review.findViewById(R.id.cpWidget).findViewById(R.id.star4).performClick();
		review.findViewById(R.id.psWidget).findViewById(R.id.star5).performClick();
		((TextView) review.findViewById(R.id.comment_et)).setText("很好吃");
		review.findViewById(R.id.commit_btn).performClick();
		AppState.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject comment = server().getJSONArray("orders").getJSONObject(0).getJSONObject("comment");
		assertEquals("很好吃", comment.getString("content"));
		assertEquals(4, comment.getInt("itemScore"));
		assertEquals(5, comment.getInt("serviceScore"));
		assertTrue(!review.isShowing());
	}

	@Test
	public void callAboutTheOrder() throws Exception {
		OrderDetailActivity d = detail("O202612010001");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
		click(d, R.id.dial_layout);
		assertEquals("tel:400-800-1234", shadowOf(d).getNextStartedActivity().getDataString());
	}

	@Test
	public void hurryTheOrderOnlyOnceInFiveMinutes() throws Exception {
		String code = cashOrderPlaced().getIntent().getStringExtra("orderCode");
		final OrderDetailActivity d = detail(code);
		View hurry = d.findViewById(R.id.cd_tv);
		assertEquals(View.VISIBLE, hurry.getVisibility());
		hurry.performClick();
		AppState.waitFor(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, lastOrder().getJSONArray("reminders").length());
		ShadowToast.reset();
		hurry.performClick();
		assertEquals("催单成功", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		assertEquals(1, lastOrder().getJSONArray("reminders").length());
	}

	// ---- 20. my coupons ----

	static CouponListActivity coupons() throws Exception {
		loggedIn();
		final CouponListActivity c = Robolectric.buildActivity(CouponListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)).setup().get();
		AppState.waitFor(() -> ((ViewGroup) c.findViewById(R.id.coupons_layout)).getChildCount() > 0);
		return c;
	}

	@Test
	public void seeValidAndExpiredCoupons() throws Exception {
		CouponListActivity c = coupons();
		assertEquals(1, ((ViewGroup) c.findViewById(R.id.coupons_layout)).getChildCount());
		assertEquals(1, ((ViewGroup) c.findViewById(R.id.invalid_coupons_layout)).getChildCount());
		assertEquals(View.VISIBLE, c.findViewById(R.id.invalid_layout).getVisibility());
		assertEquals("全场", ((TextView) c.findViewById(R.id.coupons_layout).findViewById(R.id.owner_tv)).getText().toString());
	}

	@Test
	public void redeemACouponCode() throws Exception {
		final CouponListActivity c = coupons();
		((TextView) c.findViewById(R.id.code_et)).setText("CP004");
		click(c, R.id.bind_btn);
		AppState.waitFor(() -> ((ViewGroup) c.findViewById(R.id.coupons_layout)).getChildCount() == 2);
		assertEquals("", text(c, R.id.code_et));
		assertEquals(USER, server().getJSONArray("coupons").getJSONObject(3).getString("userCode"));
	}

	@Test
	public void openCouponDetailsPage() throws Exception {
		CouponListActivity c = coupons();
		c.findViewById(R.id.coupons_layout).findViewById(R.id.my_coupon_item_list).performClick();
		Intent page = shadowOf(c).peekNextStartedActivity();
		assertEquals("满30减5", page.getStringExtra("name"));
		assertTrue(page.getStringExtra("url").startsWith("http://www.app-site.example/coupon.html?id=1&"));
		assertTrue(page.getStringExtra("url").endsWith("&userCode=" + USER));
		final BannerActivity banner = AppState.next(c, BannerActivity.class);
		final WebView web = (WebView) banner.findViewById(R.id.webview_about);
		AppState.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("&token="));
		pageLoaded(web);
		assertEquals(View.GONE, banner.findViewById(R.id.load_view).getVisibility());
		assertEquals(View.INVISIBLE, banner.findViewById(R.id.button_right).getVisibility());
	}

	// ---- 21/22. web pages ----

	@Test
	public void shareABannerPageToWechat() throws Exception {
		loggedIn();
		WXApiImplV10.setWXAppInstalled(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("name", "社区活动")
				.putExtra("url", "http://www.app-site.example/event.html");
		final BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		final WebView web = (WebView) banner.findViewById(R.id.webview_about);
		AppState.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.app-site.example/event.html?token="));
		pageLoaded(web);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "周末亲子活动");
		assertEquals("周末亲子活动", text(banner, R.id.textview_title));
		click(banner, R.id.button_right);
		dialog().findViewById(R.id.weixin_layout).performClick();
		Intent share = shadowOf(banner).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("周末亲子活动", share.getStringExtra("title"));
		// the token is stored now: the next page loads with it at once, but shares its address without it
		BannerActivity again = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		pageLoaded((WebView) again.findViewById(R.id.webview_about));
		click(again, R.id.button_right);
		dialog().findViewById(R.id.weixin_layout).performClick();
		assertEquals("http://www.app-site.example/event.html", shadowOf(again).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void takePartInAPromotionAndShareIt() throws Exception {
		loggedIn();
		WXApiImplV10.setWXAppInstalled(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class).putExtra("name", "年末特惠")
				.putExtra("url", "http://www.app-site.example/promo/12.html").putExtra("activityId", "12").putExtra("isShare", 1);
		final PromotionActivity promo = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
		assertEquals("年末特惠", text(promo, R.id.textview_title));
		AppState.waitFor(() -> StoreDetailHolder.getInstance(promo).getStoreCode().length() > 0);
		WebView web = (WebView) promo.findViewById(R.id.webview_about);
		pageLoaded(web);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0571-88880001");
		assertEquals("tel:0571-88880001", shadowOf(promo).getNextStartedActivity().getDataString());
		click(promo, R.id.button_right);
		dialog().findViewById(R.id.friendCircle_layout).performClick();
		Intent share = shadowOf(promo).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("http://www.app-site.example/promo/12.html", share.getStringExtra("url"));
	}

	@Test
	public void deliveryOrdersArePaged() throws Exception {
		JSONObject day = post("http://data.shop.example/gateway/store/deliverytime", "storeCode=S001").getJSONObject("data").getJSONArray("dates").getJSONObject(0);
		String slot = "storeCode=S001&userCode=" + USER + "&addressId=101&itemIds=11&itemCounts=2&pay=OFFLINE&date=" + day.getString("rd")
				+ "&time=" + day.getJSONArray("times").getJSONObject(0).getString("rt");
		for (int i = 0; i < 10; i++) {
			assertEquals(1, post("http://data.shop.example/gateway/order/submit", slot).getInt("code"));
		}
		final OrderListActivity list = orders();
		deliveryTab(list);
		final ViewGroup rows = (ViewGroup) list.findViewById(R.id.finished_list_layout);
		assertEquals(10, rows.getChildCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.hide_load_more_layout).getVisibility());
		assertEquals(list.getString(R.string.btn_text_listview_find_more), text(list, R.id.load_more_tv));
		click(list, R.id.load_more_view);
		AppState.waitFor(() -> rows.getChildCount() == 11);
		assertEquals("O202612010001", ((Order) rows.getChildAt(10).getTag()).getOrderCode());
		assertEquals(View.GONE, list.findViewById(R.id.hide_load_more_layout).getVisibility());
	}
}
