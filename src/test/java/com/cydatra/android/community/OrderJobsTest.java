package com.cydatra.android.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatra.android.community.activity.OrderCouponListActivity;
import com.cydatra.android.community.activity.OrderCreateSuccessActivity;
import com.cydatra.android.community.activity.OrderRemarksActivity;
import com.cydatra.android.community.activity.PayActivity;
import com.cydatra.android.community.activity.StoreGoodsOrderConfirmActivity;
import com.cydatra.android.community.activity.StoreGoodsOrderInfoActivity;
import com.cydatra.android.community.activity.OrderDetailActivity;
import com.cydatra.android.community.activity.StoreListNewActivity;
import com.cydatra.android.community.activity.StorePriceNewActivity;
import com.cydatra.android.community.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.cydatra.android.community.activity.UserAddressListActivity;
import com.cydatra.android.community.activity.UserLoginNewActivity;
import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	static final String USER = "13800000000";

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		PayTask.setPayResult(null);
		StubServer.startOnce();
		StubServer.reset();
	}

	// ---- helpers: the user's way to the order screens ----

	/** What the login screen stores for a logged-in user (logInFromCheckoutThenContinue goes through the screen itself). */
	static void loggedIn() {
		UserConfig c = UserConfig.getInstance(RuntimeEnvironment.getApplication());
		c.setPageSize(1);
		c.setDefaultName(USER);
		c.setPhone(USER);
		c.save(RuntimeEnvironment.getApplication());
	}

	/** Lets the next guarded tap through, as a user's taps are seconds apart. */
	static void pause() throws Exception {
		for (String name : new String[] {"lastClickTime", "lastDoubleClickTime"}) {
			Field f = CommonUtils.class.getDeclaredField(name);
			f.setAccessible(true);
			f.setLong(null, 0L);
		}
	}

	static void click(Activity a, int id) throws Exception {
		pause();
		a.findViewById(id).performClick();
	}

	static void tap(View v) throws Exception {
		pause();
		v.performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The store's goods menu, as a store row opens it. */
	static StorePriceNewActivity menu(String storeCode) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePriceNewActivity.class).putExtra("STORE_CODE", storeCode);
		final StorePriceNewActivity m = Robolectric.buildActivity(StorePriceNewActivity.class, intent).setup().get();
		AppState.waitFor(() -> !views(m.getWindow().getDecorView(), R.id.goods_number_add_iv).isEmpty());
		return m;
	}

	/** Taps + on the menu row of the given goods. */
	static void add(Activity menu, long priceId, int times) throws Exception {
		for (View count : views(menu.getWindow().getDecorView(), R.id.goods_number_tv)) {
			if (String.valueOf(priceId).equals(String.valueOf(count.getTag()))) {
				for (int i = 0; i < times; i++) {
					pause();
					((View) count.getParent()).findViewById(R.id.goods_number_add_iv).performClick();
				}
				return;
			}
		}
		throw new AssertionError("no goods " + priceId);
	}

	static List<View> views(View root, int id) {
		List<View> out = new ArrayList<>();
		if (root.getId() == id) out.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
		}
		return out;
	}

	/** Menu with 2 beef noodles (15 each) in the cart, then the cart review. */
	static StoreGoodsOrderConfirmActivity cart() throws Exception {
		StorePriceNewActivity m = menu("S001");
		add(m, 11, 2);
		click(m, R.id.go_to_order_tv);
		return AppState.next(m, StoreGoodsOrderConfirmActivity.class);
	}

	static StoreGoodsOrderInfoActivity orderInfo() throws Exception {
		loggedIn();
		StoreGoodsOrderConfirmActivity c = cart();
		click(c, R.id.confirm_order_tv);
		return AppState.next(c, StoreGoodsOrderInfoActivity.class);
	}


	/** Opens a screen the parent started for a result. */
	static <T extends Activity> T child(Activity parent, Class<T> cls) {
		return AppState.next(parent, cls);
	}

	/** Hands a finished child's result back to its parent, as Android does. */
	static void back(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static android.app.Dialog dialog() throws Exception {
		AppState.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Picks the delivery time the dialog offers first. */
	static void pickTime(StoreGoodsOrderInfoActivity info) throws Exception {
		click(info, R.id.arrived_layout);
		dialog().findViewById(R.id.btn_datetime_sure).performClick();
		assertTrue(text(info, R.id.arrived_tv).length() > 0);
	}

	/** Picks the user's address from the address list. */
	static void pickAddress(StoreGoodsOrderInfoActivity info) throws Exception {
		click(info, R.id.address_layout);
		final UserAddressListActivity list = child(info, UserAddressListActivity.class);
		AppState.waitFor(() -> !views(list.getWindow().getDecorView(), R.id.user_address_item_id).isEmpty());
		views(list.getWindow().getDecorView(), R.id.user_address_item_id).get(0).performClick();
		back(info, list);
	}

	static JSONObject server() throws Exception {
		return new JSONObject(new String(new java.net.URL("http://data.example/stub/state").openStream().readAllBytes(), "UTF-8"));
	}

	static JSONObject lastOrder() throws Exception {
		JSONArray orders = server().getJSONArray("orders");
		return orders.getJSONObject(orders.length() - 1);
	}

	/** Fills in address and time, taps submit and waits for the next screen. */
	static Intent submit(StoreGoodsOrderInfoActivity info) throws Exception {
		pickAddress(info);
		pickTime(info);
		click(info, R.id.confirm_btn);
		AppState.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		return shadowOf(info).peekNextStartedActivity();
	}


	/** Places an order paid online with the given method (row index in the pay list) and opens the payment screen. */
	static PayActivity payScreen(int payRow) throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		((ViewGroup) info.findViewById(R.id.pay_layout)).getChildAt(payRow).performClick();
		submit(info);
		return AppState.next(info, PayActivity.class);
	}

	static OrderCreateSuccessActivity cashOrderPlaced() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		submit(info);
		return AppState.next(info, OrderCreateSuccessActivity.class);
	}

	static void waitStarted(final Activity a, final Class<?> cls) throws Exception {
		AppState.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
				&& cls.getName().equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
	}


	/** A request to the stand-in server, as another device (the shop owner's app, an earlier order) would make it. */
	static JSONObject post(String url, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}

	static StoreGoodsOrderConfirmActivity cartOf(String store, long priceId, int count) throws Exception {
		StorePriceNewActivity m = menu(store);
		add(m, priceId, count);
		click(m, R.id.go_to_order_tv);
		return AppState.next(m, StoreGoodsOrderConfirmActivity.class);
	}

	// ---- 12. review the cart ----

	@Test
	public void reviewCartShowsGoodsFeesAndTotal() throws Exception {
		StoreGoodsOrderConfirmActivity c = cart();
		assertEquals("2", text(c, R.id.shop_number_tv));
		assertEquals("￥30", text(c, R.id.total_price_tv));
		assertEquals(1, ((ViewGroup) c.findViewById(R.id.goods_layout)).getChildCount());
		assertEquals("满30减5", text(c, R.id.promotion_tv));
	}

	@Test
	public void checkoutWhenLoggedInOpensOrderDetails() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		assertEquals("￥30.0", text(info, R.id.totalPrice_tv));
		assertEquals(3, ((ViewGroup) info.findViewById(R.id.pay_layout)).getChildCount());
	}

	@Test
	public void changeAndRemoveCartItems() throws Exception {
		StoreGoodsOrderConfirmActivity c = cart();
		View row = c.findViewById(R.id.goods_layout);
		tap(row.findViewById(R.id.goods_number_add_iv));
		assertEquals("3", text(c, R.id.shop_number_tv));
		assertEquals("￥45", text(c, R.id.total_price_tv));
		Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
		assertEquals("com.cydatra.android.community.activity.storeGoodsType", sync.getAction());
		assertEquals(3, sync.getIntExtra("PRICE_NUMBER", 0));
		tap(row.findViewById(R.id.goods_number_sub_iv));
		tap(row.findViewById(R.id.goods_number_sub_iv));
		assertEquals("1", text(c, R.id.shop_number_tv));
		tap(row.findViewById(R.id.goods_number_sub_iv));
		assertEquals(c.getString(R.string.tv_order_delete_goods), ((TextView) dialog().findViewById(R.id.text_view_message)).getText().toString());
		dialog().findViewById(R.id.button_ok).performClick();
		assertTrue(c.isFinishing());
		assertEquals(0, ((CartDao) DaoFactory.getInstance(c).getDao(18)).queryOrderBy(null).size());
	}

	@Test
	public void logInFromCheckoutThenContinue() throws Exception {
		StoreGoodsOrderConfirmActivity c = cart();
		click(c, R.id.confirm_order_tv);
		final UserLoginNewActivity login = AppState.next(c, UserLoginNewActivity.class);
		((TextView) login.findViewById(R.id.username_et)).setText(USER);
		((TextView) login.findViewById(R.id.password_et)).setText("123456");
		click(login, R.id.login_btn);
		AppState.waitFor(() -> login.isFinishing());
		assertEquals(1, UserConfig.getInstance(login).getLoginStatus());
		click(c, R.id.confirm_order_tv);
		StoreGoodsOrderInfoActivity info = AppState.next(c, StoreGoodsOrderInfoActivity.class);
		assertEquals("￥30.0", text(info, R.id.totalPrice_tv));
	}

	// ---- 13. order details ----

	@Test
	public void chooseAddressFromTheList() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		pickAddress(info);
		assertEquals("阳光小区1幢2单元301", text(info, R.id.userAddress_tv));
		assertEquals("张三", text(info, R.id.name_tv));
	}

	@Test
	public void chooseDeliveryTime() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		pickTime(info);
		assertTrue(text(info, R.id.date_tv).length() > 0);
	}

	@Test
	public void writeRemarksWithQuickTags() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		click(info, R.id.remarks_layout);
		final OrderRemarksActivity remarks = child(info, OrderRemarksActivity.class);
		AppState.waitFor(() -> ((ViewGroup) remarks.findViewById(R.id.note_layout)).getChildCount() > 0);
		((View) views(remarks.findViewById(R.id.note_layout), R.id.text_tv).get(0).getParent()).performClick();
		click(remarks, R.id.button_right);
		back(info, remarks);
		assertEquals("不要辣", text(info, R.id.remarks_tv));
		// changed again, then back: the page asks whether to keep the change
		click(info, R.id.remarks_layout);
		OrderRemarksActivity again = child(info, OrderRemarksActivity.class);
		assertEquals("不要辣", text(again, R.id.remarks_et));
		((TextView) again.findViewById(R.id.remarks_et)).setText("放门口");
		click(again, R.id.button_left);
		dialog().findViewById(R.id.button_ok).performClick();
		back(info, again);
		assertEquals("放门口", text(info, R.id.remarks_tv));
	}

	@Test
	public void useNoCouponRestoresTheTotal() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		click(info, R.id.coupon_layout);
		OrderCouponListActivity coupons = child(info, OrderCouponListActivity.class);
		click(coupons, R.id.refuseUserCoupont_tv);
		back(info, coupons);
		assertEquals("￥30.0", text(info, R.id.totalPrice_tv));
		assertEquals(text(coupons, R.id.refuseUserCoupont_tv), text(info, R.id.coupon_tv));
	}

	@Test
	public void redeemCodeForThisOrder() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		click(info, R.id.coupon_layout);
		final OrderCouponListActivity coupons = child(info, OrderCouponListActivity.class);
		AppState.waitFor(() -> ((ViewGroup) coupons.findViewById(R.id.coupons_layout)).getChildCount() == 1);
		((TextView) coupons.findViewById(R.id.code_et)).setText("CP002");
		click(coupons, R.id.bind_btn);
		AppState.waitFor(() -> ((ViewGroup) coupons.findViewById(R.id.coupons_layout)).getChildCount() == 2);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(USER, server().getJSONArray("coupons").getJSONObject(1).getString("userCode"));
	}

	@Test
	public void askForInvoice() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		assertEquals(View.GONE, info.findViewById(R.id.invoice_layout).getVisibility());
		pause();
		((ViewGroup) info.findViewById(R.id.on_site_switch_layout)).getChildAt(0).performClick();
		AppState.waitFor(() -> info.findViewById(R.id.invoice_layout).getVisibility() == View.VISIBLE);
		AppState.waitFor(() -> info.findViewById(R.id.iv_switch_cursor).getWidth() > 0);
		((TextView) info.findViewById(R.id.invoice_et)).setText("杭州某公司");
		assertTrue(submit(info).getComponent().getClassName().endsWith("OrderCreateSuccessActivity"));
		assertEquals("杭州某公司", lastOrder().getString("invoice"));
		assertEquals(1, lastOrder().getInt("invoiceFlag"));
	}

	@Test
	public void choosePayMethod() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		View wechat = ((ViewGroup) info.findViewById(R.id.pay_layout)).getChildAt(2);
		wechat.performClick();
		assertEquals(View.VISIBLE, wechat.findViewById(R.id.pay_iv).getVisibility());
		assertEquals(View.INVISIBLE, ((ViewGroup) info.findViewById(R.id.pay_layout)).getChildAt(0).findViewById(R.id.pay_iv).getVisibility());
		Intent pay = submit(info);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("WECHAT", pay.getStringExtra("PAY_METHOD"));
		assertEquals(10, lastOrder().getInt("status"));
	}

	@Test
	public void submitCashOrder() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		Intent done = submit(info);
		assertEquals(OrderCreateSuccessActivity.class.getName(), done.getComponent().getClassName());
		JSONObject order = lastOrder();
		assertEquals(done.getStringExtra("orderCode"), order.getString("orderCode"));
		assertEquals(20, order.getInt("status"));
		assertEquals(30.0, order.getDouble("totalPrice"), 0.001);
		assertEquals(0, ((CartDao) DaoFactory.getInstance(info).getDao(18)).queryOrderBy(null).size());
	}

	// ---- 16. payment ----

	@Test
	public void payWithAlipay() throws Exception {
		final PayActivity pay = payScreen(1);
		PayTask.setPayResult("resultStatus={9000};memo={};result={out_trade_no=\"x\"&success=\"true\"}");
		click(pay, R.id.alipay_layout);
		waitStarted(pay, OrderCreateSuccessActivity.class);
		assertEquals(20, lastOrder().getInt("status"));
		assertEquals("ALIPAY", lastOrder().getString("pay"));
	}

	@Test
	public void unpaidAlipayShowsFailureThenRetryPays() throws Exception {
		final PayActivity pay = payScreen(1);
		click(pay, R.id.alipay_layout);
		AppState.waitFor(() -> pay.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
		assertEquals("付款失败。", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, pay.findViewById(R.id.init_layout).getVisibility());
		assertEquals(10, lastOrder().getInt("status"));
		PayTask.setPayResult("resultStatus={9000};memo={};result={}");
		click(pay, R.id.repay_btn);
		waitStarted(pay, OrderCreateSuccessActivity.class);
		assertEquals(20, lastOrder().getInt("status"));
	}

	@Test
	public void payWithWechat() throws Exception {
		final PayActivity pay = payScreen(2);
		assertEquals(View.GONE, pay.findViewById(R.id.alipay_layout).getVisibility());
		click(pay, R.id.wechatpay_layout);
		waitStarted(pay, WXPayEntryActivity.class);
		WXPayEntryActivity bridge = AppState.next(pay, WXPayEntryActivity.class);
		assertTrue(bridge.isFinishing());
		// WeChat answers through the same entry screen: paid (0)
		Intent answer = new Intent(pay, WXPayEntryActivity.class).putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		waitStarted(pay, OrderCreateSuccessActivity.class);
		assertEquals(20, lastOrder().getInt("status"));
		assertEquals("WECHAT", lastOrder().getString("pay"));
	}

	@Test
	public void wechatPayCancelledLeavesOrderUnpaid() throws Exception {
		final PayActivity pay = payScreen(2);
		Intent answer = new Intent(pay, WXPayEntryActivity.class).putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2);
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		AppState.waitFor(() -> pay.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
		assertEquals(10, lastOrder().getInt("status"));
	}

	@Test
	public void cancelUnpaidOrder() throws Exception {
		final PayActivity pay = payScreen(1);
		click(pay, R.id.button_left);
		assertEquals(pay.getString(R.string.order_detail_pay_cancel), ((TextView) dialog().findViewById(R.id.text_view_message)).getText().toString());
		dialog().findViewById(R.id.button_ok).performClick();
		AppState.waitFor(() -> pay.isFinishing());
		assertEquals(80, lastOrder().getInt("status"));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.cydatra.android.community.OrderListUpdate", sent.get(sent.size() - 1).getAction());
	}

	// ---- 17. order placed ----

	@Test
	public void viewTheNewOrder() throws Exception {
		OrderCreateSuccessActivity done = cashOrderPlaced();
		click(done, R.id.button_right);
		Intent detail = shadowOf(done).peekNextStartedActivity();
		assertEquals(lastOrder().getString("orderCode"), detail.getStringExtra("orderCode"));
		assertTrue(detail.getBooleanExtra("IS_NEED_FINISH_GROUP", false));
		AppState.next(done, OrderDetailActivity.class);
	}

	@Test
	public void goBackHomeClosesTheOrderFlow() throws Exception {
		OrderCreateSuccessActivity done = cashOrderPlaced();
		done.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(!done.isFinishing());
		click(done, R.id.back_home_layout);
		assertTrue(done.isFinishing());
	}

	@Test
	public void callCustomerService() throws Exception {
		OrderCreateSuccessActivity done = cashOrderPlaced();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
		click(done, R.id.dial_layout);
		Intent dial = shadowOf(done).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());
	}

	@Test
	public void keepShoppingOpensAChannel() throws Exception {
		Community c = new Community();
		c.setCode("C001");
		c.setName("阳光小区");
		DefaultCommunityConfig.saveDefaultCommunity(RuntimeEnvironment.getApplication(), c);
		final OrderCreateSuccessActivity done = cashOrderPlaced();
		AppState.waitFor(() -> ((ViewGroup) done.findViewById(R.id.stroll_layout)).getChildCount() > 0);
		assertEquals(View.VISIBLE, done.findViewById(R.id.guangguang_layout).getVisibility());
		View first = ((ViewGroup) done.findViewById(R.id.stroll_layout)).getChildAt(0);
		assertEquals("外卖", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
		first.performClick();
		Intent stores = shadowOf(done).getNextStartedActivity();
		assertEquals(StoreListNewActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals(3, stores.getIntExtra("typeId", 0));
		assertTrue(done.isFinishing());
	}

	// ---- rules the order jobs rest on ----

	@Test
	public void belowMinimumOrderIsRefused() throws Exception {
		loggedIn();
		StoreGoodsOrderConfirmActivity c = cartOf("S001", 12, 1);
		assertEquals("未满20元起送费", text(c, R.id.tips_tv));
		assertEquals("￥14", text(c, R.id.total_price_tv));
		click(c, R.id.confirm_order_tv);
		assertEquals("还差6元才能起送哦", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(c).peekNextStartedActivity());
	}

	@Test
	public void deliveryFeeIsAddedToTheTotal() throws Exception {
		loggedIn();
		StoreGoodsOrderConfirmActivity c = cartOf("S004", 41, 1);
		assertEquals("需收配送费5元", text(c, R.id.tips_tv));
		assertEquals("￥13", text(c, R.id.total_price_tv));
		click(c, R.id.confirm_order_tv);
		StoreGoodsOrderInfoActivity info = AppState.next(c, StoreGoodsOrderInfoActivity.class);
		assertEquals("￥13.0", text(info, R.id.totalPrice_tv));
		assertEquals(View.GONE, info.findViewById(R.id.coupon_layout).getVisibility());
		assertEquals(OrderCreateSuccessActivity.class.getName(), submit(info).getComponent().getClassName());
		assertEquals(13.0, lastOrder().getDouble("totalPrice"), 0.001);
	}

	@Test
	public void couponValueComesOffTheOrderTotal() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		click(info, R.id.coupon_layout);
		final OrderCouponListActivity coupons = child(info, OrderCouponListActivity.class);
		AppState.waitFor(() -> ((ViewGroup) coupons.findViewById(R.id.coupons_layout)).getChildCount() > 0);
		((View) views(coupons.findViewById(R.id.coupons_layout), R.id.title_tv).get(0).getParent()).performClick();
		back(info, coupons);
		Intent done = submit(info);
		assertEquals(5.0, done.getDoubleExtra("COUPON_VALUE", 0), 0.001);
		assertEquals(25.0, lastOrder().getDouble("totalPrice"), 0.001);
		assertEquals("CP001", lastOrder().getString("couponCode"));
		assertEquals(2, server().getJSONArray("coupons").getJSONObject(0).getInt("status"));
	}

	@Test
	public void expiredDeliveryTimeMustBeChosenAgain() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		pickAddress(info);
		click(info, R.id.confirm_btn);
		assertEquals("请选择送达时间", ShadowToast.getTextOfLatestToast());
		pickTime(info);
		// meanwhile the shop changes its hours, so the chosen time is no longer offered
		assertEquals(1, post("http://data.shop.example/gateway/pastore/update", "userPhone=13900000000&openTime=08:00&closeTime=08:00").getInt("code"));
		int orders = server().getJSONArray("orders").length();
		click(info, R.id.confirm_btn);
		AppState.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("抱歉"));
		assertEquals("", text(info, R.id.arrived_tv));
		assertEquals("", text(info, R.id.date_tv));
		assertEquals(orders, server().getJSONArray("orders").length());
		click(info, R.id.confirm_btn);
		assertEquals("请选择送达时间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void invoiceOnlyWhereTheStoreAllowsIt() throws Exception {
		loggedIn();
		StoreGoodsOrderConfirmActivity c = cartOf("S002", 21, 1);
		click(c, R.id.confirm_order_tv);
		StoreGoodsOrderInfoActivity noInvoice = AppState.next(c, StoreGoodsOrderInfoActivity.class);
		assertEquals(View.GONE, noInvoice.findViewById(R.id.fapiao_layout).getVisibility());
		StoreGoodsOrderInfoActivity info = orderInfo();
		assertEquals(View.VISIBLE, info.findViewById(R.id.fapiao_layout).getVisibility());
		// a requested invoice needs its title
		pause();
		((ViewGroup) info.findViewById(R.id.on_site_switch_layout)).getChildAt(0).performClick();
		AppState.waitFor(() -> info.findViewById(R.id.invoice_layout).getVisibility() == View.VISIBLE);
		pickAddress(info);
		pickTime(info);
		click(info, R.id.confirm_btn);
		assertEquals(info.getString(R.string.order_invoice_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedOrderShowsTheReasonAndEmptiesTheCart() throws Exception {
		StoreGoodsOrderInfoActivity info = orderInfo();
		pickAddress(info);
		click(info, R.id.confirm_btn);
		assertEquals("请选择送达时间", ShadowToast.getTextOfLatestToast());
		pickTime(info);
		// meanwhile the shop marks the noodles sold out
		post("http://data.shop.example/gateway/storeprice/save", "userPhone=13900000000&priceId=11&serviceName=牛肉面&price=15&status=0");
		click(info, R.id.confirm_btn);
		AppState.waitFor(() -> dialog().findViewById(R.id.text_view_message) != null);
		assertEquals("牛肉面已售罄", ((TextView) dialog().findViewById(R.id.text_view_message)).getText().toString());
		dialog().findViewById(R.id.button_ok).performClick();
		assertTrue(info.isFinishing());
		assertEquals(0, ((CartDao) DaoFactory.getInstance(info).getDao(18)).queryOrderBy(null).size());
	}
}
