package com.cydatra.android.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.cydatra.android.community.activity.AboutActivity;
import com.cydatra.android.community.activity.CitySelectActivity;
import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.LauncherActivity;
import com.cydatra.android.community.activity.ServiceTypeActivity;
import com.cydatra.android.community.activity.ShopBasicFileActivity;
import com.cydatra.android.community.activity.ShopIdCardAddActivity;
import com.cydatra.android.community.activity.ShopPriceListNewActivity;
import com.cydatra.android.community.activity.ShopRegisterAddressSelectActivity;
import com.cydatra.android.community.activity.ShopRegisterCommunityListActivity;
import com.cydatra.android.community.activity.ShopRegisterFileActivity;
import com.cydatra.android.community.activity.ShopRegisterManagerActivity;
import com.cydatra.android.community.activity.ShopRegisterOpenTimeActivity;
import com.cydatra.android.community.activity.ShopRegisterServiceDescActivity;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.widget.time.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 153-177: a shop owner opens and manages a shop, from the home screen's "my shop" entry. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/** 13900000000 owns 兰州拉面 (S001, approved); 13800000000 has no shop. */
	private static final String OWNER = "13900000000";
	private static final String NEWCOMER = "13800000000";
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		StubServer.startOnce();
		StubServer.reset();
		AppState.locateInSunshineCommunity();
	}

	@After
	public void tearDown() {
		AppState.clearLocation();
	}

	// ---- where the user starts ----

	/** Logged in as {@code phone} in 阳光小区, taps "my shop" on the home screen. */
	private static HomeFragmentNewActivity tapMyShop(String phone) throws Exception {
		UserConfig config = UserConfig.getInstance(RuntimeEnvironment.getApplication());
		config.setState(1);
		config.setPageSize(1);
		config.setDefaultName(phone);
		config.save(RuntimeEnvironment.getApplication());
		Community c = new Community();
		c.setCode("C001");
		c.setName("阳光小区");
		c.setAddress("西湖区文三路1号");
		c.setLongitude(120.13);
		c.setLatitude(30.27);
		DefaultCommunityConfig.saveDefaultCommunity(RuntimeEnvironment.getApplication(), c);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		final HomeFragmentNewActivity home = AppState.start(HomeFragmentNewActivity.class, next);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		while (shadowOf(home).getNextStartedActivity() != null) {
			// screens the home screen opened by itself are not the user's
		}
		home.findViewById(R.id.my_store_layout).performClick();
		AppState.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return home;
	}

	private static ShopRegisterManagerActivity myShop() throws Exception {
		ShopRegisterManagerActivity manager = AppState.next(tapMyShop(OWNER), ShopRegisterManagerActivity.class);
		idle();
		return manager;
	}

	private static ShopRegisterFileActivity register() throws Exception {
		return AppState.next(tapMyShop(NEWCOMER), ShopRegisterFileActivity.class);
	}

	// ---- what the user does ----

	private static void idle() {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	private static void click(View in, int id) {
		assertTrue(in.findViewById(id).performClick());
		idle();
	}

	private static void back(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The open message dialog's text, after pressing its OK (true) or cancel (false) button. */
	private static String answer(boolean ok) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("a dialog is open", d != null && d.isShowing());
		String message = ((TextView) d.findViewById(R.id.text_view_message)).getText().toString();
		d.findViewById(ok ? R.id.button_ok : R.id.button_cancel).performClick();
		idle();
		return message;
	}

	/** The child screen closed: its result goes back to the parent, as Android does. */
	private static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** The screen {@code id} opens answers with {@code result}, as if the user had chosen it there. */
	private static void chooseIn(Activity a, int id, Intent result) {
		chooseIn(a, a.findViewById(id), result);
	}

	private static void chooseIn(Activity a, View view, Intent result) {
		view.performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
		idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Picks a photo in the chooser's "local photo" entry; a cropping picker writes its output file. */
	private static void pickPhoto(Activity a) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = out != null ? new File(out.getPath()) : File.createTempFile("photo", ".png");
		try (FileOutputStream o = new FileOutputStream(file)) {
			o.write(PNG);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		idle();
	}

	private static void drag(View v, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

	private static void longPress(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static JSONObject store(String owner) throws Exception {
		JSONObject state = new JSONObject(new String(new java.net.URL("http://data.example/stub/state").openStream().readAllBytes(), "UTF-8"));
		JSONArray stores = state.getJSONArray("stores");
		for (int i = 0; i < stores.length(); i++) {
			if (owner.equals(stores.getJSONObject(i).optString("owner"))) {
				return stores.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject menuItem(String owner, String name) throws Exception {
		JSONArray menu = store(owner).getJSONArray("menu");
		for (int i = 0; i < menu.length(); i++) {
			if (name.equals(menu.getJSONObject(i).optString("name"))) {
				return menu.getJSONObject(i);
			}
		}
		return null;
	}

	private static String rowName(ShopPriceListNewActivity a, int row) {
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.price_layout);
		return ((EditText) rows.getChildAt(row).findViewById(R.id.shop_price_name_edit_id)).getText().toString();
	}

	// ---- 47. ShopRegisterFileActivity ----

	/** Jobs 153, 154, 156: a user without a shop fills in the form, picks city and type, and creates the shop. */
	@Test
	public void createShop() throws Exception {
		final ShopRegisterFileActivity form = register();
		assertEquals(NEWCOMER, form.getIntent().getStringExtra("account"));
		type(form, R.id.shop_name_et, "小李包子");
		type(form, R.id.shop_address_et, "西湖区文三路1号");
		type(form, R.id.service_mobile_et, "13811112222");

		click(form, R.id.city_layout);
		CitySelectActivity cities = AppState.next(form, CitySelectActivity.class);
		AppState.waitFor(() -> ((ExpandableListView) cities.findViewById(R.id.all_city_lv)).getExpandableListAdapter() != null);
		ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.all_city_lv);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if (String.valueOf(adapter.getChild(g, c)).contains("杭州")) {
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
				}
			}
		}
		returnTo(form, cities);
		assertEquals("杭州", text(form, R.id.city_name_et));

		click(form, R.id.service_type_layout);
		ServiceTypeActivity types = AppState.next(form, ServiceTypeActivity.class);
		final ListView typeList = (ListView) types.findViewById(R.id.listview);
		AppState.waitFor(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() > 0);
		typeList.performItemClick(null, 0, 0);
		returnTo(form, types);
		assertEquals("餐饮", text(form, R.id.service_type_et));

		click(form, R.id.finish_btn);
		answer(true);
		AppState.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(form.getString(R.string.shop_register_shop_add_success), toast());
		ShopRegisterManagerActivity manager = AppState.next(form, ShopRegisterManagerActivity.class);
		assertEquals(form.getString(R.string.shop_register_checking), text(manager, R.id.approvalFlag_tv));
		JSONObject shop = store(NEWCOMER);
		assertEquals("小李包子", shop.getString("name"));
		assertEquals(3, shop.getInt("typeId"));
		assertEquals("杭州", shop.getString("city"));
		// no point was picked: the address was looked up (seeded 阳光小区 lies there)
		assertEquals(120.13, shop.getDouble("longitude"), 1e-6);
		assertEquals(30.27, shop.getDouble("latitude"), 1e-6);
	}

	/** Jobs 154, 158: the map pin — pan the map, the address under it comes back with its coordinates. */
	@Test
	public void pinShopOnMap() throws Exception {
		final ShopRegisterFileActivity form = register();
		click(form, R.id.select_map_address);
		AppState.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		final ShopRegisterAddressSelectActivity map = AppState.next(form, ShopRegisterAddressSelectActivity.class);
		assertEquals("1000 " + map.getString(R.string.tv_text_radius_meter), text(map, R.id.service_distance_tv));
		// no address yet: the map opens where the device is
		AppState.waitFor(() -> text(map, R.id.address_tv).length() > 0);
		MapView mapView = (MapView) map.findViewById(R.id.mapview);
		drag(mapView, -120, 80);
		AppState.waitFor(() -> text(map, R.id.address_tv).startsWith("杭州市("));
		double lat = mapView.getMapCenter().getLatitudeE6() / 1e6;
		double lon = mapView.getMapCenter().getLongitudeE6() / 1e6;
		assertTrue("dragged west and south: the map shows east and north", lon > 120.1301 && lat > 30.2701);
		click(map, R.id.button_right);
		assertEquals(lon, shadowOf(map).getResultIntent().getDoubleExtra("longitude", 0), 1e-6);
		assertEquals(lat, shadowOf(map).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);
		returnTo(form, map);
		assertEquals(text(map, R.id.address_tv), text(form, R.id.shop_address_et));
	}

	/** Job 155: read the shop agreement, call the hotline. */
	@Test
	public void agreementAndHotline() throws Exception {
		ShopRegisterFileActivity form = register();
		click(form, R.id.read_agreement_tv);
		Intent about = shadowOf(form).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("agreement.html", about.getStringExtra("url"));
		click(form, R.id.layout_hotline);
		Intent dial = shadowOf(form).getNextStartedActivity();
		// a device that can't call shows the number
		String shown = dial != null ? dial.getDataString() : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(shown, shown.contains("400-800-1234"));
	}

	/** Rules: required fields in order, phone formats, two different phones; back with input asks first. */
	@Test
	public void registerFormRules() throws Exception {
		ShopRegisterFileActivity form = register();
		type(form, R.id.shop_name_et, "小李包子");
		back(form);
		assertEquals(form.getString(R.string.tv_text_is_saved_after_changed), answer(false));
		type(form, R.id.shop_name_et, "");
		click(form, R.id.finish_btn);
		assertEquals(form.getString(R.string.shop_register_shop_name_invalid), toast());
		chooseIn(form, R.id.city_layout, new Intent().putExtra("cityName", "杭州"));
		chooseIn(form, R.id.service_type_layout, new Intent().putExtra("serviceTypeName", "餐饮").putExtra("serviceTypeId", 3));
		type(form, R.id.shop_name_et, "小李包子");
		type(form, R.id.shop_address_et, "文三路9号");
		click(form, R.id.finish_btn);
		assertEquals(form.getString(R.string.shop_login_input_any_one), toast());
		type(form, R.id.service_mobile_et, "12345");
		click(form, R.id.finish_btn);
		assertEquals(form.getString(R.string.shop_login_input_invalid_fix_number), toast());
		type(form, R.id.service_mobile_et, "0571-88886666");
		type(form, R.id.service_fix_number_et, "0571-88886666");
		click(form, R.id.finish_btn);
		assertEquals(form.getString(R.string.tv_text_same_phone_fix_number), toast());
		back(form);
		assertEquals(form.getString(R.string.tv_text_is_saved_after_changed), answer(false));
		assertNull(store(NEWCOMER));
	}

	// ---- 50. ShopRegisterManagerActivity ----

	/** Job 159: the owner sees the shop and its review status; radii come from the shop's type. */
	@Test
	public void seeMyShop() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		assertEquals(OWNER, manager.getIntent().getStringExtra("userPhone"));
		assertEquals("通过审核", text(manager, R.id.approvalFlag_tv));
		assertEquals(manager.getString(R.string.btn_text_save), text(manager, R.id.save_btn));
		// the seeded 3000 m lies outside the first (default) choices 500-1500: it snaps to 1500, shown doubled
		assertEquals("3000" + manager.getString(R.string.tv_text_meter), text(manager, R.id.radius_tv));
		assertEquals("08:00-22:00", text(manager, R.id.open_time_tv));
		assertEquals("20", text(manager, R.id.start_price_et));
		back(manager);
		assertTrue("nothing changed: leaves at once", manager.isFinishing());
	}

	/** Rule: review status labels — pending and rejected shops offer resubmission. */
	@Test
	public void reviewStatusLabels() throws Exception {
		ShopRegisterManagerActivity rejected = AppState.next(tapMyShop("13600000006"), ShopRegisterManagerActivity.class);
		assertEquals(rejected.getString(R.string.shop_register_checked_fail), text(rejected, R.id.approvalFlag_tv));
		assertEquals("提交审核", text(rejected, R.id.save_btn));
	}

	/** Jobs 160, 168: edit name, phones and address; a long press on the map moves the shop there. */
	@Test
	public void editBasicFile() throws Exception {
		final ShopRegisterManagerActivity manager = myShop();
		click(manager.findViewById(R.id.shop_basic_file_layout), R.id.layout);
		final ShopBasicFileActivity basic = AppState.next(manager, ShopBasicFileActivity.class);
		idle();
		assertEquals("兰州拉面", text(basic, R.id.shop_name_et));
		assertEquals("杭州", text(basic, R.id.city_tv));
		AppState.waitFor(() -> "餐饮".equals(text(basic, R.id.type_tv)));
		MapView mapView = (MapView) basic.findViewById(R.id.mapview);
		longPress(mapView, mapView.getWidth() / 2f + 40, mapView.getHeight() / 2f);
		AppState.waitFor(() -> text(basic, R.id.shop_address_et).startsWith("杭州市("));
		assertEquals(1, mapView.getChildCount());
		// or types the address: it is looked up in the shop's city when confirmed
		type(basic, R.id.shop_address_et, "翠苑路10号");
		type(basic, R.id.shop_name_et, "");
		click(basic, R.id.button_right);
		assertEquals("店铺名称不能为空", toast());
		type(basic, R.id.shop_name_et, "兰州拉面馆");
		click(basic, R.id.button_right);
		AppState.waitFor(() -> basic.isFinishing());
		returnTo(manager, basic);
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> "兰州拉面馆".equals(store(OWNER).optString("name")));
		assertEquals("杭州翠苑路10号", store(OWNER).getString("address"));
		assertEquals(120.1445, store(OWNER).getDouble("longitude"), 1e-6);
	}

	/** Jobs 161, 169: upload the ID card / licence photo. */
	@Test
	public void uploadLicence() throws Exception {
		final ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.id_card_layout);
		final ShopIdCardAddActivity idCard = AppState.next(manager, ShopIdCardAddActivity.class);
		click(idCard, R.id.add_idcard_pic_btn);
		pickPhoto(idCard);
		click(idCard, R.id.button_right);
		AppState.waitFor(() -> idCard.isFinishing());
		assertNotEquals("/lic/S001.jpg", store(OWNER).getString("licencePic"));
		returnTo(manager, idCard);
		assertEquals(View.GONE, manager.findViewById(R.id.id_card_tv).getVisibility());
	}

	/** Jobs 163, 177: write the service description; it is saved with the shop. */
	@Test
	public void writeServiceDescription() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.service_introduction_layout);
		ShopRegisterServiceDescActivity desc = AppState.next(manager, ShopRegisterServiceDescActivity.class);
		assertEquals("正宗兰州牛肉拉面", text(desc, R.id.service_introduction_et));
		type(desc, R.id.service_introduction_et, "手工拉面，二十年老店");
		click(desc, R.id.button_right);
		returnTo(manager, desc);
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> "手工拉面，二十年老店".equals(store(OWNER).optString("serviceDesc")));
	}

	/** Jobs 164, 175: choose the service radius among the type's choices. */
	@Test
	public void chooseServiceRadius() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.service_community_layout);
		ShopRegisterCommunityListActivity radius = AppState.next(manager, ShopRegisterCommunityListActivity.class);
		LinearLayout buttons = (LinearLayout) radius.findViewById(R.id.distance_layout);
		// the choices of the shop's type (餐饮: 500, 1000, 3000), shown doubled
		assertEquals("1000米", ((TextView) ((ViewGroup) ((ViewGroup) radius.findViewById(R.id.tv_layout)).getChildAt(0)).getChildAt(0)).getText());
		assertEquals("6000米", ((TextView) ((ViewGroup) ((ViewGroup) radius.findViewById(R.id.tv_layout)).getChildAt(2)).getChildAt(0)).getText());
		buttons.getChildAt(1).performClick();
		click(radius, R.id.button_right);
		returnTo(manager, radius);
		assertEquals("2000" + manager.getString(R.string.tv_text_meter), text(manager, R.id.radius_tv));
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> store(OWNER).getLong("matchingRadius") == 1000);
	}

	/** Jobs 165, 176: set opening hours on the wheel picker. */
	@Test
	public void setOpeningHours() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.open_time_layout);
		ShopRegisterOpenTimeActivity hours = AppState.next(manager, ShopRegisterOpenTimeActivity.class);
		assertEquals("08:00", text(hours, R.id.open_time_start_tv));
		pickTime(hours, R.id.open_time_start_tv, 7, 30);
		pickTime(hours, R.id.open_time_end_tv, 21, 5);
		assertEquals("07:30", text(hours, R.id.open_time_start_tv));
		click(hours, R.id.button_right);
		returnTo(manager, hours);
		assertEquals("07:30-21:05", text(manager, R.id.open_time_tv));
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> "21:05".equals(store(OWNER).optString("closeTime")));
		assertEquals("07:30", store(OWNER).getString("openTime"));
	}

	private static void pickTime(Activity a, int id, int hour, int minute) {
		click(a, id);
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
		((WheelView) picker.findViewById(R.id.mins)).setCurrentItem(minute);
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		assertFalse(picker.isShowing());
	}

	/** Rule: closing must be later than opening. */
	@Test
	public void closingBeforeOpeningIsRefused() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.open_time_layout);
		ShopRegisterOpenTimeActivity hours = AppState.next(manager, ShopRegisterOpenTimeActivity.class);
		pickTime(hours, R.id.open_time_end_tv, 8, 0);
		click(hours, R.id.button_right);
		assertEquals(hours.getString(R.string.shop_register_open_time_error), toast());
		assertFalse(hours.isFinishing());
		// a new shop has no hours yet: a blank opening time is refused the same way
		ShopRegisterOpenTimeActivity blank = Robolectric.buildActivity(ShopRegisterOpenTimeActivity.class,
				new Intent(manager, ShopRegisterOpenTimeActivity.class)).setup().get();
		pickTime(blank, R.id.open_time_end_tv, 20, 0);
		ShadowToast.reset();
		click(blank, R.id.button_right);
		assertEquals(hours.getString(R.string.shop_register_open_time_error), toast());
		assertFalse(blank.isFinishing());
	}

	/** Jobs 166, 167: turn delivery off and on, set the fees and save. */
	@Test
	public void deliveryAndFees() throws Exception {
		final ShopRegisterManagerActivity manager = myShop();
		View onSite = ((ViewGroup) manager.findViewById(R.id.on_site_switch_layout)).getChildAt(0);
		onSite.performClick();
		idle();
		assertEquals(View.GONE, manager.findViewById(R.id.start_price_layout).getVisibility());
		onSite.performClick();
		idle();
		assertEquals(View.VISIBLE, manager.findViewById(R.id.start_price_layout).getVisibility());
		type(manager, R.id.start_price_et, "25");
		type(manager, R.id.on_site_fees_et, "3");
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> manager.getString(R.string.tv_text_save_success).equals(toast()));
		assertEquals(25, store(OWNER).getInt("sendFees"));
		assertEquals(3, store(OWNER).getInt("onSiteFees"));
	}

	/** Rules: leaving with unsaved changes asks first; declining keeps the server as it was. */
	@Test
	public void unsavedChangesPrompt() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		type(manager, R.id.start_price_et, "30");
		back(manager);
		assertEquals(manager.getString(R.string.tv_text_is_saved_after_changed), answer(false));
		assertTrue(manager.isFinishing());
		assertEquals(20, store(OWNER).getInt("sendFees"));
	}

	// ---- 53. ShopPriceListNewActivity ----

	private static ShopPriceListNewActivity priceList() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		click(manager, R.id.price_layout);
		final ShopPriceListNewActivity prices = AppState.next(manager, ShopPriceListNewActivity.class);
		AppState.waitFor(() -> ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildCount() == 4);
		return prices;
	}

	/** Jobs 162, 170: the price list shows the shop's items. */
	@Test
	public void seePriceList() throws Exception {
		ShopPriceListNewActivity prices = priceList();
		assertEquals("价目表", text(prices, R.id.textview_title));
		assertEquals("牛肉面", rowName(prices, 0));
	}

	/** Jobs 171, 174: add an item with name, price and photo; saving posts it with the photo. */
	@Test
	public void addPriceItemWithPhoto() throws Exception {
		final ShopPriceListNewActivity prices = priceList();
		click(prices, R.id.on_site_layout);
		AppState.waitFor(() -> prices.findViewById(R.id.is_at_home_iv).getWidth() > 0);
		click(prices, R.id.add_tv);
		ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildAt(0);
		((EditText) row.findViewById(R.id.shop_price_name_edit_id)).setText("羊肉面");
		((EditText) row.findViewById(R.id.shop_price_price_edit_id)).setText("20");
		row.findViewById(R.id.shop_price_item_image_id).performClick();
		pickPhoto(prices);
		click(prices, R.id.button_right);
		AppState.waitFor(() -> prices.isFinishing());
		JSONObject item = menuItem(OWNER, "羊肉面");
		assertEquals(20, item.getDouble("price"), 0);
		assertEquals("on sale", 1, item.getInt("status"));
		assertTrue(item.getString("imageUrl").endsWith(".jpg"));
	}

	/** Job 172: delete an item in edit mode, after confirming. */
	@Test
	public void deletePriceItem() throws Exception {
		final ShopPriceListNewActivity prices = priceList();
		click(prices, R.id.delete_tv);
		assertEquals(prices.getString(R.string.btn_text_finish), text(prices, R.id.delete_tv));
		// a blank row added at the top moves the item down
		click(prices, R.id.add_tv);
		ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildAt(1);
		row.findViewById(R.id.shop_price_item_delete).performClick();
		answer(true);
		AppState.waitFor(() -> ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildCount() == 4);
		assertNull(menuItem(OWNER, "牛肉面"));
		assertEquals("", rowName(prices, 0));
	}

	/** Job 173: show goods with pictures; the manager saves the mode with the shop. */
	@Test
	public void goodsWithPictures() throws Exception {
		HomeFragmentNewActivity home = tapMyShop(OWNER);
		ActivityController<ShopRegisterManagerActivity> screen = Robolectric.buildActivity(ShopRegisterManagerActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		ShopRegisterManagerActivity manager = screen.get();
		click(manager, R.id.price_layout);
		screen.pause();
		final ShopPriceListNewActivity prices = AppState.next(manager, ShopPriceListNewActivity.class);
		AppState.waitFor(() -> ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildCount() == 4);
		ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.shop_price_item_image_id).getVisibility());
		click(prices, R.id.on_site_layout);
		assertEquals(View.VISIBLE, row.findViewById(R.id.shop_price_item_image_id).getVisibility());
		back(prices);
		assertTrue(prices.isFinishing());
		screen.resume();
		click(manager, R.id.save_btn);
		AppState.waitFor(() -> store(OWNER).getInt("goodsMode") == 1);
	}

	/** Rule: leaving the price list with a changed item asks to save; confirming saves. */
	@Test
	public void priceListUnsavedChanges() throws Exception {
		final ShopPriceListNewActivity prices = priceList();
		ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildAt(1);
		((EditText) row.findViewById(R.id.shop_price_price_edit_id)).setText("13");
		back(prices);
		assertEquals(prices.getString(R.string.tv_text_is_saved_after_changed), answer(true));
		AppState.waitFor(() -> menuItem(OWNER, "刀削面").getDouble("price") == 13);
	}

	/** Rule: a save that can't reach the server says so, and the screen stays. */
	@Test
	public void priceSaveWithoutNetwork() throws Exception {
		final ShopPriceListNewActivity prices = priceList();
		ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewById(R.id.price_layout)).getChildAt(1);
		((EditText) row.findViewById(R.id.shop_price_price_edit_id)).setText("13");
		System.setProperty("http.proxyHost", "127.0.0.1"); // nothing listens there: no network
		System.setProperty("http.proxyPort", "9");
		try {
			click(prices, R.id.button_right);
			AppState.waitFor(() -> toast() != null);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertEquals(prices.getString(R.string.message_save_fail), toast());
		assertFalse(prices.isFinishing());
	}

	/** Rules: manager save needs a description and valid phones; a radius outside the choices snaps to the largest. */
	@Test
	public void managerRules() throws Exception {
		ShopRegisterManagerActivity manager = myShop();
		chooseIn(manager, R.id.service_introduction_layout, new Intent().putExtra("serviceDesc", ""));
		click(manager, R.id.save_btn);
		assertEquals(manager.getString(R.string.tv_text_service_desc_can_not_be_null), toast());
		chooseIn(manager, R.id.service_introduction_layout, new Intent().putExtra("serviceDesc", "正宗兰州牛肉拉面"));
		chooseIn(manager, manager.findViewById(R.id.shop_basic_file_layout).findViewById(R.id.layout), new Intent().putExtra("storeName", "兰州拉面").putExtra("address", "文三路3号")
				.putExtra("phone1", "12345").putExtra("phone2", "").putExtra("longitude", 120.131).putExtra("latitude", 30.2705));
		click(manager, R.id.save_btn);
		assertEquals(manager.getString(R.string.shop_login_input_invalid_fix_number), toast());
		assertEquals("13900000000", store(OWNER).getString("phone1"));
	}
}
