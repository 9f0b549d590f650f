package com.cydatra.android.community;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.android.community.activity.CitySelectActivity;
import com.cydatra.android.community.activity.CommunityAddActivity;
import com.cydatra.android.community.activity.HelpNewActivity;
import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.LauncherActivity;
import com.cydatra.android.community.activity.SearchCommunityActivity;
import com.cydatra.android.community.manager.CommunityConfig;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.communitykg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-35: launcher, guide, community choice and home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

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

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A returning user of 阳光小区 (C001), logged in as 13800000000 when {@code login}. */
	static void returning(boolean login) {
		UserConfig config = UserConfig.getInstance(app());
		config.setState(1);
		if (login) {
			config.setPageSize(1);
			config.setDefaultName("13800000000");
		}
		config.save(app());
		Community c = new Community();
		c.setCode("C001");
		c.setName("阳光小区");
		c.setAddress("西湖区文三路1号");
		c.setLongitude(120.13);
		c.setLatitude(30.27);
		DefaultCommunityConfig.saveDefaultCommunity(app(), c);
	}

	static Intent splash(Intent launch) {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertTrue(launcher.isFinishing());
		return next;
	}

	static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return AppState.start(type, intent);
	}

	static HomeFragmentNewActivity home() {
		return start(HomeFragmentNewActivity.class, splash(launcherIntent()));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Visible views with the given id whose texts include {@code text} (null: any). */
	static List<View> find(View root, int id, String text) {
		List<View> out = new ArrayList<>();
		collect(root, id, text, out);
		return out;
	}

	private static void collect(View v, int id, String text, List<View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id && (text == null || texts(v).contains(text))) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, text, out);
			}
		}
	}

	/** The texts the user sees under v. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	static void waitText(final Activity a, final String text) throws Exception {
		AppState.waitFor(() -> texts(root(a)).contains(text));
	}

	static void click(Activity a, int id, String text) throws Exception {
		AppState.waitFor(() -> !find(root(a), id, text).isEmpty());
		find(root(a), id, text).get(0).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String server() throws Exception {
		return new String(new java.net.URL("http://api.example/stub/state").openStream().readAllBytes(), "UTF-8");
	}

	/** The server's row of the named table whose field has the value. */
	static org.json.JSONObject serverRow(String table, String field, String value) throws Exception {
		org.json.JSONArray rows = new org.json.JSONObject(server()).getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (value.equals(rows.getJSONObject(i).optString(field))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	// 1: a launch from a push skips the splash and hands the push to the home screen
	@Test
	public void splashForwardsPush() throws Exception {
		returning(false);
		Intent next = splash(launcherIntent().putExtra("title", "公告").putExtra("action", "app://notices"));
		assertEquals(HomeFragmentNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("app://notices", next.getStringExtra("action"));
		assertEquals("公告", next.getStringExtra("title"));
	}

	// 2: start-up sync sends a logged-in user's unsynced profile to the server once
	@Test
	public void startUpSyncsProfile() throws Exception {
		returning(true);
		UserConfig config = UserConfig.getInstance(app());
		config.setRealName("阳光小区9幢1单元101");
		config.save(app());
		splash(launcherIntent());
		AppState.waitFor(() -> "阳光小区9幢1单元101".equals(serverRow("users", "userCode", "13800000000").optString("address")));
		AppState.waitFor(() -> UserConfig.getInstance(app()).getAuditStatus() == 1);
	}

	// 3-7, 11: first run: guide pages, the city is located, communities near me, choose one, home
	@Test
	public void firstRunGuideThenChooseCommunityNearMe() throws Exception {
		Intent guide = splash(launcherIntent());
		HelpNewActivity help = start(HelpNewActivity.class, guide);
		AppState.waitFor(() -> "杭州".equals(CommunityConfig.getInstance(app()).getCity())
				|| "杭州市".equals(CommunityConfig.getInstance(app()).getCity()));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) help.findViewById(R.id.vPager);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		click(help, R.id.next4_tv, null);
		SearchCommunityActivity search = AppState.next(help, SearchCommunityActivity.class);
		waitText(search, "阳光小区");
		assertTrue(texts(root(search)).contains("杭州"));
		click(search, R.id.community_item_id, "翠苑小区");
		assertEquals("C002", DefaultCommunityConfig.getDefaultCommunity(app()).getCode());
		HomeFragmentNewActivity home = AppState.next(help, HomeFragmentNewActivity.class);
		assertEquals("first run done", 1, UserConfig.getInstance(app()).getPostCount());
		waitText(home, "翠苑小区");
	}

	// 9, 10: search by name while typing and with the button; a blank search asks for a name
	@Test
	public void searchCommunityByName() throws Exception {
		SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent().putExtra("FROM_HELP", true));
		waitText(search, "阳光小区");
		EditText keyword = (EditText) search.findViewById(R.id.edittext_keyword);
		keyword.setText("西溪");
		AppState.waitFor(() -> !texts(root(search)).contains("阳光小区"));
		waitText(search, "西溪花园");
		search.findViewById(R.id.button_search).performClick();
		android.app.ProgressDialog loading = (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(search.getString(R.string.message_loading), shadowOf(loading).getMessage().toString());
		AppState.waitFor(() -> !loading.isShowing());
		waitText(search, "西溪花园");
		keyword.setText("梅花碑");
		AppState.waitFor(() -> !texts(root(search)).contains("西溪花园"));
		keyword.setText(" ");
		search.findViewById(R.id.button_search).performClick();
		assertEquals(search.getString(R.string.message_input_keyword), ShadowToast.getTextOfLatestToast());
	}

	// 8, 14: a user located in 北京 picks 杭州 from the A-Z list and sees its communities
	@Test
	public void changeCity() throws Exception {
		System.setProperty("baidu.location.lat", "39.915");
		System.setProperty("baidu.location.lon", "116.404");
		System.setProperty("baidu.location.city", "北京市");
		SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent());
		AppState.waitFor(() -> "北京".equals(((TextView) search.findViewById(R.id.title_tv)).getText().toString()));
		search.findViewById(R.id.title_tv).performClick();
		CitySelectActivity cities = AppState.next(search, CitySelectActivity.class);
		AppState.waitFor(() -> !find(root(cities), R.id.childto, "杭州").isEmpty());
		android.widget.ExpandableListView list = (android.widget.ExpandableListView) cities.findViewById(R.id.all_city_lv);
		View city = find(root(cities), R.id.childto, "杭州").get(0);
		while (city.getParent() != list) {
			city = (View) city.getParent();
		}
		int pos = list.getPositionForView(city);
		list.performItemClick(city, pos, list.getItemIdAtPosition(pos));
		assertTrue(cities.isFinishing());
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
				shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("杭州", ((TextView) search.findViewById(R.id.title_tv)).getText().toString());
		waitText(search, "阳光小区");
	}

	// 12, 15, 13: can't find mine -> propose a new community; leave the search
	@Test
	public void proposeMissingCommunity() throws Exception {
		SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent());
		search.findViewById(R.id.addCommunity_layout).performClick();
		CommunityAddActivity add = AppState.next(search, CommunityAddActivity.class);
		TextView address = (TextView) add.findViewById(R.id.address_tv);
		AppState.waitFor(() -> address.getText().length() > 0);
		add.findViewById(R.id.button_right).performClick();
		assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.name_et)).setText("新建小区");
		add.findViewById(R.id.button_right).performClick();
		AppState.waitFor(add::isFinishing);
		org.json.JSONObject proposed = serverRow("communities", "name", "新建小区");
		assertEquals("awaits review", 0, proposed.getInt("status"));
		assertEquals(120.1301, proposed.getDouble("longitude"), 0.001);
		assertEquals(address.getText().toString(), proposed.getString("address"));
		search.findViewById(R.id.back_btn).performClick();
		assertTrue(search.isFinishing());
	}

	// error path: without a network the search says so and stays empty
	@Test
	public void searchOffline() throws Exception {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent());
		assertEquals(search.getString(R.string.location_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(search.getString(R.string.tv_text_locate_fail), ((TextView) search.findViewById(R.id.title_tv)).getText().toString());
		assertTrue(find(root(search), R.id.community_item_id, null).isEmpty());
	}

	// 16: the three tabs
	@Test
	public void switchTabs() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_index_layout).getVisibility());
		home.findViewById(R.id.discover_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_discover_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.content_index_layout).getVisibility());
		home.findViewById(R.id.me_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_me_layout).getVisibility());
		home.findViewById(R.id.index_layout).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_index_layout).getVisibility());
	}

	// 17, 18: the current community in the title opens my communities; search opens with its code
	@Test
	public void communityTitleAndSearch() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		waitText(home, "阳光小区");
		home.findViewById(R.id.communityName_layout).performClick();
		AppState.next(home, com.cydatra.android.community.activity.CommunitySelectActivity.class);
		Thread.sleep(600); // the title clicks ignore a second click within 500 ms
		home.findViewById(R.id.home_search_iv).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(com.cydatra.android.community.activity.SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("C001", search.getStringExtra("COMMUNITY_CODE"));
	}

	// 19, 20: browse the home page and open a banner (web page) and a channel (store list)
	@Test
	public void browseHomeAndOpenEntries() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		click(home, R.id.item_nine_grid, "外卖");
		Intent stores = shadowOf(home).getNextStartedActivity();
		assertEquals(com.cydatra.android.community.activity.StoreListNewActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals(3, stores.getIntExtra("typeId", 0));
		assertEquals("外卖", stores.getStringExtra("typeName"));
		// bottom item and middle banner strip
		click(home, R.id.item_index, "新鲜水果");
		assertEquals(5, started(home, com.cydatra.android.community.activity.StoreListNewActivity.class).getIntExtra("typeId", 0));
		click(home, R.id.banner1_iv, null);
		assertEquals(6, started(home, com.cydatra.android.community.activity.StoreListNewActivity.class).getIntExtra("typeId", 0));
		// the top banners: a tap on the event page opens it
		android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) home.findViewById(R.id.gallery_index);
		assertEquals(2, banners.getAdapter().getCount());
		banners.setCurrentItem(1);
		banners.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		banners.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		Intent page = started(home, com.cydatra.android.community.activity.BannerActivity.class);
		assertEquals("http://www.app-site.example/event.html", page.getStringExtra("url"));
		assertEquals("社区活动", page.getStringExtra("name"));
		click(home, R.id.item_nine_grid, "更多");
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_discover_layout).getVisibility());
	}

	/** Starts the screen the app started last from a, checking its class. */
	static Intent started(Activity a, Class<?> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started from " + a.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	// 22: Discover channels with their badge; a tap follows the channel's action
	@Test
	public void discoverChannels() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		home.findViewById(R.id.discover_layout).performClick();
		click(home, R.id.home_fragment_discover_channel_top, "水果");
		assertEquals(5, started(home, com.cydatra.android.community.activity.StoreListNewActivity.class).getIntExtra("typeId", 0));
		click(home, R.id.home_fragment_discover_channel_bottom, "物业");
		started(home, com.cydatra.android.community.activity.PropertyActivity.class);
	}

	// 23-25, 28: the Me entries ask a guest to log in first
	@Test
	public void meEntriesNeedLogin() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.icon_order_controller_iv).getVisibility());
		home.findViewById(R.id.me_layout).performClick();
		assertEquals(home.getString(R.string.tv_text_login_register), ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
		home.findViewById(R.id.user_name_tv).performClick();
		assertEquals(2, started(home, com.cydatra.android.community.activity.UserLoginNewActivity.class).getIntExtra("loginModel", 0));
		home.findViewById(R.id.my_order_layout).performClick();
		assertEquals(4, started(home, com.cydatra.android.community.activity.UserLoginNewActivity.class).getIntExtra("loginModel", 0));
		home.findViewById(R.id.me_coupons_layout).performClick();
		started(home, com.cydatra.android.community.activity.UserLoginNewActivity.class);
		home.findViewById(R.id.my_message_layout).performClick();
		started(home, com.cydatra.android.community.activity.UserLoginNewActivity.class);
		home.findViewById(R.id.my_store_layout).performClick();
		assertEquals(1, started(home, com.cydatra.android.community.activity.UserLoginNewActivity.class).getIntExtra("loginModel", 0));
	}

	// 21, 23-26, 29-33: a logged-in user's Me tab: points, latest order, promotion and the entries
	@Test
	public void meTabLoggedIn() throws Exception {
		returning(true);
		HomeFragmentNewActivity home = home();
		home.findViewById(R.id.me_layout).performClick();
		AppState.waitFor(() -> "130".equals(((TextView) home.findViewById(R.id.points_tv)).getText().toString()));
		waitText(home, "年末特惠");
		home.findViewById(R.id.promotion_layout).performClick();
		Intent promotion = started(home, com.cydatra.android.community.activity.PromotionActivity.class);
		assertEquals("http://www.app-site.example/promo/12.html", promotion.getStringExtra("url"));
		assertEquals("12", promotion.getStringExtra("activityId"));
		home.findViewById(R.id.user_name_tv).performClick();
		started(home, com.cydatra.android.community.activity.MyFileActivity.class);
		home.findViewById(R.id.my_order_layout).performClick();
		started(home, com.cydatra.android.community.activity.OrderListActivity.class);
		home.findViewById(R.id.me_coupons_layout).performClick();
		started(home, com.cydatra.android.community.activity.CouponListActivity.class);
		home.findViewById(R.id.my_community_layout).performClick();
		started(home, com.cydatra.android.community.activity.CommunitySelectActivity.class);
		home.findViewById(R.id.more_layout).performClick();
		started(home, com.cydatra.android.community.activity.SettingsActivity.class);
		shadowOf(app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
		home.findViewById(R.id.layoutHotline).performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertTrue(dial.getData().toString(), dial.getData().toString().startsWith("tel:"));
		Thread.sleep(600);
		home.findViewById(R.id.my_store_layout).performClick();
		AppState.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		started(home, com.cydatra.android.community.activity.ShopRegisterFileActivity.class);
		home.findViewById(R.id.index_layout).performClick();
		// 展开 shows the latest order, 收起 hides it
		View icon = home.findViewById(R.id.icon_order_controller_iv);
		View card = home.findViewById(R.id.order_layout);
		assertTrue(icon.isShown() && !card.isShown());
		icon.performClick();
		assertTrue("展开 shows the card", card.isShown() && texts(card).contains("商家已接单|11:25|已送达|12:10"));
		assertEquals(R.drawable.icon_index_order_up, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertFalse(card.isShown());
		icon.performClick();
		click(home, R.id.order_item, null);
		assertEquals("O202612010001", started(home, com.cydatra.android.community.activity.OrderDetailActivity.class).getStringExtra("orderCode"));
	}

	// 33, 27, 28 (rule: notice badge counts): new notices show a dot, unread messages a number; reading clears them
	@Test
	public void noticeBadgeCounts() throws Exception {
		returning(true);
		HomeFragmentNewActivity home = home();
		home.findViewById(R.id.me_layout).performClick();
		TextView messages = (TextView) home.findViewById(R.id.me_new_sms_number_tv);
		AppState.waitFor(() -> "1".equals(messages.getText().toString()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.community_new_sms_tv).getVisibility());
		assertEquals("1", ((TextView) home.findViewById(R.id.discoverNumber_tv)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.discoverMsgNumber_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.meMsgNumber_layout).getVisibility());
		home.findViewById(R.id.community_notice_layout).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.community_new_sms_tv).getVisibility());
		Intent notices = started(home, com.cydatra.android.community.activity.MessageListNewActivity.class);
		assertEquals("C001", ((Community) notices.getSerializableExtra("default_community")).getCode());
		home.findViewById(R.id.my_message_layout).performClick();
		assertEquals(View.GONE, messages.getVisibility());
		started(home, com.cydatra.android.community.activity.UserMessageListActivity.class);
		assertEquals(View.GONE, home.findViewById(R.id.meMsgNumber_layout).getVisibility());
	}

	// 34: an older app version is offered the update, which goes to the app market page
	@Test
	public void offeredUpdate() throws Exception {
		returning(false);
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
		HomeFragmentNewActivity home = home();
		AppState.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("当前已是最新版本"));
		dialog.findViewById(R.id.button_ok).performClick();
		com.cydatra.android.community.activity.UpgradeApkActivity upgrade = AppState.next(home, com.cydatra.android.community.activity.UpgradeApkActivity.class);
		assertTrue(upgrade.isFinishing());
	}

	/** Chooses a community on the search screen, as the user does, and waits for its home page to be fetched. */
	static void choose(String name, String code) throws Exception {
		SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent());
		click(search, R.id.community_item_id, name);
		AppState.waitFor(() -> !com.cydatra.android.community.store.CommonUtils.isEmpty(
				com.cydatra.android.community.model.HomeFragmentConfig.getInstance(app()).getIndexData(code, app())));
	}

	// 130-132, 35 (rule: community saved as default): switch back to a used community, find a new one, clear the history
	@Test
	public void myCommunities() throws Exception {
		returning(false);
		choose("阳光小区", "C001");
		choose("翠苑小区", "C002");
		HomeFragmentNewActivity home = home();
		waitText(home, "翠苑小区");
		java.lang.reflect.Field loaded = HomeFragmentNewActivity.class.getDeclaredField("indexLoaded");
		loaded.setAccessible(true);
		AppState.waitFor(() -> loaded.getBoolean(home)); // its page is in (the answer saves its community as default)
		home.findViewById(R.id.communityName_layout).performClick();
		com.cydatra.android.community.activity.CommunitySelectActivity select = AppState.next(home, com.cydatra.android.community.activity.CommunitySelectActivity.class);
		assertEquals("翠苑小区", ((TextView) select.findViewById(R.id.default_community_tv)).getText().toString());
		View used = select.findViewById(R.id.other_community_layout);
		assertEquals("阳光小区|", texts(used));
		((ViewGroup) used).getChildAt(0).performClick();
		assertTrue(select.isFinishing());
		ShadowLooper.idleMainLooper();
		waitText(home, "阳光小区");
		AppState.waitFor(() -> loaded.getBoolean(home));
		assertEquals("C001", DefaultCommunityConfig.getDefaultCommunity(app()).getCode());
		com.cydatra.android.community.dao.CommunityDao dao = (com.cydatra.android.community.dao.CommunityDao)
				com.cydatra.android.community.dao.DaoFactory.getInstance(app()).getDao(2);
		assertEquals("C001", dao.findDefault().getCode());
		// a later run opens on the community chosen last
		assertTrue(texts(root(home())).contains("阳光小区"));

		select = start(com.cydatra.android.community.activity.CommunitySelectActivity.class, new Intent());
		select.findViewById(R.id.select_community_btn).performClick();
		started(select, SearchCommunityActivity.class);
		select.findViewById(R.id.button_right).performClick();
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.button_ok).performClick();
		assertEquals(0, ((ViewGroup) select.findViewById(R.id.other_community_layout)).getChildCount());
		assertTrue(dao.findNonDefault().isEmpty());
		assertEquals("C001", dao.findDefault().getCode());
	}

	// 125, 126: community notices by category; a notice opens its page
	@Test
	public void communityNotices() throws Exception {
		returning(false);
		HomeFragmentNewActivity home = home();
		home.findViewById(R.id.me_layout).performClick();
		home.findViewById(R.id.community_notice_layout).performClick();
		com.cydatra.android.community.activity.MessageListNewActivity notices = AppState.next(home, com.cydatra.android.community.activity.MessageListNewActivity.class);
		waitText(notices, "停水通知");
		assertTrue(texts(root(notices)).contains("物业费缴纳提醒"));
		ViewGroup tabs = (ViewGroup) notices.findViewById(R.id.category_layout);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (texts(tabs.getChildAt(i)).contains("物业")) {
				tabs.getChildAt(i).performClick();
			}
		}
		assertFalse(texts(notices.findViewById(R.id.message_layout)).contains("停水通知"));
		click(notices, R.id.message_item_id, "物业费缴纳提醒");
		Intent page = started(notices, com.cydatra.android.community.activity.BannerActivity.class);
		assertEquals("http://www.app-site.example/m/2.html", page.getStringExtra("url"));
		com.cydatra.android.community.dao.MessageModelDao dao = (com.cydatra.android.community.dao.MessageModelDao)
				com.cydatra.android.community.dao.DaoFactory.getInstance(app()).getDao(20);
		assertEquals("2026-12-12 09:00:00", dao.findLatest().getDate());
	}

	// 127, 128: my messages; an unread one opens its page and is marked read, one without action shows its text
	@Test
	public void myMessages() throws Exception {
		returning(true);
		HomeFragmentNewActivity home = home();
		home.findViewById(R.id.me_layout).performClick();
		home.findViewById(R.id.my_message_layout).performClick();
		com.cydatra.android.community.activity.UserMessageListActivity messages = AppState.next(home, com.cydatra.android.community.activity.UserMessageListActivity.class);
		android.widget.ListView list = (android.widget.ListView) messages.findViewById(R.id.listview);
		AppState.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		shadowOf(list).populateItems();
		click(messages, R.id.message_person_item_id, "优惠券");
		assertEquals("http://www.app-site.example/coupon.html", started(messages, com.cydatra.android.community.activity.BannerActivity.class).getStringExtra("url"));
		AppState.waitFor(() -> serverRow("userMessages", "messageId", "8").getInt("isRead") == 1);
		click(messages, R.id.message_person_item_id, "欢迎使用社区服务");
		assertNull(shadowOf(messages).getNextStartedActivity());
		assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("欢迎使用社区服务"));
	}
}
