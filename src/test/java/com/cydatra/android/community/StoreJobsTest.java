package com.cydatra.android.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.LauncherActivity;
import com.cydatra.android.community.activity.CommonImageActivity;
import com.cydatra.android.community.activity.CommonVideoActivity;
import com.cydatra.android.community.activity.CorrectionActivity;
import com.cydatra.android.community.activity.PropertyActivity;
import com.cydatra.android.community.activity.StoreGoodsOrderConfirmActivity;
import com.cydatra.android.community.activity.StorePriceDetailActivity;
import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXApiImplV10;
import org.json.JSONObject;
import com.cydatra.android.community.activity.PriceListActivity;
import com.cydatra.android.community.activity.RoutePlanActivity;
import com.cydatra.android.community.activity.StoreCommentAddActivity;
import com.cydatra.android.community.activity.StoreCommentListActivity;
import com.cydatra.android.community.activity.StoreDetailActivity;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.LogCallDao;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.activity.SearchActivity;
import com.cydatra.android.community.activity.ShopRegisterFileActivity;
import com.cydatra.android.community.activity.StoreListNewActivity;
import com.cydatra.android.community.activity.StorePriceNewActivity;
import com.cydatra.android.community.activity.UserLoginNewActivity;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.communitykg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		StubServer.startOnce();
		StubServer.reset();
	}

	/** A returning user of 阳光小区 (C001), logged in as 13800000000 when {@code login}. */
	static void user(boolean login) {
		user(login, "C001");
	}

	static void user(boolean login, String community) {
		android.app.Application app = RuntimeEnvironment.getApplication();
		UserConfig config = UserConfig.getInstance(app);
		config.setState(1);
		if (login) {
			config.setPageSize(1);
			config.setDefaultName("13800000000");
		}
		config.save(app);
		Community c = new Community();
		c.setCode(community);
		c.setName("C001".equals(community) ? "阳光小区" : "翠苑小区");
		c.setLongitude("C001".equals(community) ? 120.13 : 120.145);
		c.setLatitude("C001".equals(community) ? 30.27 : 30.28);
		DefaultCommunityConfig.saveDefaultCommunity(app, c);
	}

	static HomeFragmentNewActivity home() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return AppState.next(launcher, HomeFragmentNewActivity.class);
	}

	/** Views with the given id whose texts include {@code text} (null: any). */
	static List<View> find(View root, int id, String text) {
		List<View> out = new ArrayList<>();
		collect(root, id, text, out);
		return out;
	}

	private static void collect(View v, int id, String text, List<View> out) {
		if (v.getId() == id && (text == null || texts(v).contains(text))) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, text, out);
			}
		}
	}

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static StoreListNewActivity storeList(String channel) throws Exception {
		final HomeFragmentNewActivity home = home();
		AppState.waitFor(() -> !find(root(home), R.id.item_nine_grid, channel).isEmpty());
		click(find(root(home), R.id.item_nine_grid, channel).get(0));
		return AppState.next(home, StoreListNewActivity.class);
	}

	/** Taps the text the user sees: the nearest clickable view holding it. */
	static void tap(View root, String text) throws Exception {
		later();
		View v = textView(root, text);
		assertNotNull("no visible \"" + text + "\"", v);
		while (!v.hasOnClickListeners()) {
			assertTrue("\"" + text + "\" is not clickable", v.getParent() instanceof View);
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/**
	 * A user's taps are a second or more apart: the app ignores a tap within 0.5 s / 1 s of the last
	 * one (CommonUtils.isFastClick/isFastDoubleClick, on the wall clock), so the last tap times are
	 * put back instead of sleeping.
	 */
	static void later() throws Exception {
		for (String name : new String[] {"lastClickTime", "lastDoubleClickTime"}) {
			java.lang.reflect.Field f = CommonUtils.class.getDeclaredField(name);
			f.setAccessible(true);
			f.setLong(null, 0L);
		}
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
	}

	static void click(View v) throws Exception {
		later();
		v.performClick();
	}

	static TextView textView(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = textView(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static void waitText(final Activity a, final String text) throws Exception {
		AppState.waitFor(() -> texts(root(a)).contains(text));
	}

	static JSONObject state() throws Exception {
		return new JSONObject(new String(new java.net.URL("http://data.example/stub/state").openStream().readAllBytes(), "UTF-8"));
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	// ---- 7. SearchActivity ----

	@Test
	public void searchByPopularTagAndOpenResult() throws Exception {
		user(false);
		HomeFragmentNewActivity home = home();
		click(home.findViewById(R.id.home_search_iv));
		final SearchActivity search = AppState.next(home, SearchActivity.class);
		waitText(search, "饺子");
		tap(root(search), "饺子");
		assertEquals("饺子", ((TextView) search.findViewById(R.id.edittext_keyword)).getText().toString());
		waitText(search, "小杨饺子");
		assertEquals(View.VISIBLE, search.findViewById(R.id.listview).getVisibility());
		tap(search.findViewById(R.id.listview), "小杨饺子");
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(StorePriceNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("S002", next.getStringExtra("STORE_CODE"));
	}

	@Test
	public void searchByName() throws Exception {
		user(false);
		HomeFragmentNewActivity home = home();
		click(home.findViewById(R.id.home_search_iv));
		final SearchActivity search = AppState.next(home, SearchActivity.class);
		click(search.findViewById(R.id.button_search));
		assertEquals("请输入商家名称查询吧", toast());
		((EditText) search.findViewById(R.id.edittext_keyword)).setText("拉面");
		click(search.findViewById(R.id.button_search));
		waitText(search, "兰州拉面");
		assertFalse(texts(search.findViewById(R.id.listview)).contains("饺子"));
		((EditText) search.findViewById(R.id.edittext_keyword)).setText("火锅");
		click(search.findViewById(R.id.button_search));
		AppState.waitFor(() -> search.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
		assertEquals("没有找到相关商家|", texts(search.findViewById(R.id.tip_layout)));
		assertEquals(View.GONE, search.findViewById(R.id.listview).getVisibility());
	}

	// ---- 8. StoreListNewActivity ----

	@Test
	public void browseCategory() throws Exception {
		user(false);
		final StoreListNewActivity list = storeList("外卖");
		waitText(list, "小杨饺子");
		String seen = texts(root(list));
		assertTrue(seen, seen.contains("外卖") && seen.contains("兰州拉面") && seen.contains("美食节"));
		assertEquals("全部|快餐|饺子|", texts(list.findViewById(R.id.category_layout)));
	}

	@Test
	public void filterByTagAndPlaced() throws Exception {
		user(true);
		final StoreListNewActivity list = storeList("外卖");
		final View stores = list.findViewById(R.id.scrollView);
		AppState.waitFor(() -> texts(list.findViewById(R.id.category_layout)).contains("我点过的") && texts(stores).contains("小杨饺子"));
		tap(list.findViewById(R.id.category_layout), "饺子");
		AppState.waitFor(() -> !texts(stores).contains("兰州拉面") && texts(stores).contains("小杨饺子"));
		tap(list.findViewById(R.id.category_layout), "我点过的");
		AppState.waitFor(() -> texts(stores).contains("兰州拉面") && !texts(stores).contains("小杨饺子"));
		tap(list.findViewById(R.id.category_layout), "全部");
		AppState.waitFor(() -> texts(stores).contains("小杨饺子") && texts(stores).contains("兰州拉面"));
	}

	@Test
	public void openStoreFromList() throws Exception {
		user(false);
		final StoreListNewActivity list = storeList("外卖");
		waitText(list, "小杨饺子");
		tap(list.findViewById(R.id.listview), "小杨饺子");
		StorePriceNewActivity menu = AppState.next(list, StorePriceNewActivity.class);
		waitText(menu, "猪肉白菜水饺");
	}

	@Test
	public void watchStoreVideo() throws Exception {
		user(false);
		final StoreListNewActivity list = storeList("外卖");
		AppState.waitFor(() -> list.findViewById(R.id.recommStore_layout).findViewById(R.id.video_layout) != null);
		click(list.findViewById(R.id.recommStore_layout).findViewById(R.id.video_layout));
		CommonVideoActivity video = AppState.next(list, CommonVideoActivity.class);
		assertEquals("S001", video.getIntent().getStringExtra("STORE_CODE"));
		assertEquals("拉面制作", ((Record) video.getIntent().getSerializableExtra("MEDIA")).getName());
	}

	@Test
	public void openMyShopNeedsLogin() throws Exception {
		user(false);
		final StoreListNewActivity list = storeList("水果");
		waitText(list, "鲜果坊");
		click(list.findViewById(R.id.open_store_layout));
		AppState.next(list, UserLoginNewActivity.class);
	}

	@Test
	public void supportCategory() throws Exception {
		user(true);
		final StoreListNewActivity list = storeList("水果");
		waitText(list, "已有0人支持");
		tap(root(list), "支持");
		waitText(list, "已有1人支持");
		assertEquals("取消支持", ((TextView) list.findViewById(R.id.support_tv)).getText().toString());
	}

	@Test
	public void openMyShop() throws Exception {
		user(true);
		final StoreListNewActivity list = storeList("水果");
		waitText(list, "鲜果坊");
		click(list.findViewById(R.id.open_store_layout));
		AppState.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		AppState.next(list, ShopRegisterFileActivity.class);
	}

	// ---- 9. StoreDetailActivity ----

	/** The store profile as a store row opens it (StoreListNewActivity.onClick). */
	static StoreDetailActivity detail(String storeCode, String community) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
		intent.putExtra("STORE_CODE", storeCode);
		intent.putExtra("COMMUNITY_CODE", community);
		intent.putExtra("STORE_ENTRY_FLAG", Store.ENTRY_FLAG_HOME);
		final StoreDetailActivity a = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		AppState.waitFor(() -> a.findViewById(R.id.desc_tv) != null && ((TextView) a.findViewById(R.id.desc_tv)).length() > 0);
		return a;
	}

	static View option(StoreDetailActivity a, int id) throws Exception {
		click(a.findViewById(R.id.button_right));
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void viewStoreAndCallIt() throws Exception {
		user(false, "C002");
		final StoreListNewActivity list = storeList("洗衣");
		waitText(list, "洁净洗衣");
		tap(list.findViewById(R.id.listview), "洁净洗衣");
		StoreDetailActivity detail = AppState.next(list, StoreDetailActivity.class);
		AppState.waitFor(() -> texts(root(detail)).contains("干洗湿洗"));
		String seen = texts(root(detail));
		assertTrue(seen, seen.contains("洁净洗衣") && seen.contains("翠苑路10号") && seen.contains("衬衫"));
		click(detail.findViewById(R.id.dial_layout));
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13600000004", dial.getDataString());
		LogCallDao calls = (LogCallDao) DaoFactory.getInstance(detail).getDao(5);
		assertNotNull(calls.findLatest());
		assertEquals(1, calls.queryByColumn("STORE_CODE", "S004", null).size());
	}

	@Test
	public void routeToStore() throws Exception {
		user(false, "C002");
		StoreDetailActivity detail = detail("S004", "C002");
		click(detail.findViewById(R.id.address_layout));
		final RoutePlanActivity route = AppState.next(detail, RoutePlanActivity.class);
		assertEquals("翠苑路10号", route.getIntent().getStringExtra("storeAddress"));
		AppState.waitFor(() -> ((TextView) route.findViewById(R.id.distance_tv)).length() > 0);
		assertTrue(texts(root(route)), texts(root(route)).contains("洁净洗衣"));
		assertTrue(((TextView) route.findViewById(R.id.distance_tv)).getText().toString().matches("距离：\\d+ 米"));
	}

	@Test
	public void fullPriceList() throws Exception {
		user(false, "C002");
		StoreDetailActivity detail = detail("S004", "C002");
		click(detail.findViewById(R.id.price_layout));
		PriceListActivity prices = AppState.next(detail, PriceListActivity.class);
		String seen = texts(root(prices));
		assertTrue(seen, seen.contains("衬衫") && seen.contains("西装"));
	}

	@Test
	public void readAllComments() throws Exception {
		user(false);
		StoreDetailActivity detail = detail("S001", "C001");
		assertTrue(texts(root(detail)).contains("送餐很快"));
		// the add-comment broadcast reloads the profile: the opening hours show once
		final ViewGroup hours = (ViewGroup) detail.findViewById(R.id.open_time_layout);
		final View firstHour = hours.getChildAt(0);
		int count = hours.getChildCount();
		detail.sendBroadcast(new Intent("com.cydatra.android.community.activity.storedetail.addComemnt"));
		AppState.waitFor(() -> hours.getChildAt(0) != firstHour);
		assertEquals(count, hours.getChildCount());
		click(detail.findViewById(R.id.check_all_comment_layout));
		final StoreCommentListActivity comments = AppState.next(detail, StoreCommentListActivity.class);
		waitText(comments, "面很筋道");
		assertTrue(texts(root(comments)).contains("送餐很快"));
	}

	@Test
	public void viewStorePhotoAndVideoAndLikeIt() throws Exception {
		user(true);
		final StoreDetailActivity detail = detail("S001", "C001");
		AppState.waitFor(() -> detail.findViewById(R.id.video_layout).getVisibility() == View.VISIBLE);
		View media = detail.findViewById(R.id.storeMedia_layout);
		click(find(media, R.id.media_iv, null).get(1));
		CommonImageActivity image = AppState.next(detail, CommonImageActivity.class);
		assertEquals("店面", ((Record) image.getIntent().getSerializableExtra("MEDIA")).getName());
		image.findViewById(R.id.image_iv).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue("a touch closes the photo", image.isFinishing());
		assertEquals("no play button on a photo", View.GONE, find(media, R.id.play_iv, null).get(1).getVisibility());
		click(find(media, R.id.play_iv, null).get(0));
		final CommonVideoActivity video = AppState.next(detail, CommonVideoActivity.class);
		waitText(video, "1人点赞");
		assertEquals("点赞", ((TextView) video.findViewById(R.id.praise_tv)).getText().toString());
		click(video.findViewById(R.id.praise_tv));
		waitText(video, "2人点赞");
		assertEquals("取消点赞", ((TextView) video.findViewById(R.id.praise_tv)).getText().toString());
		assertTrue(state().getJSONArray("praises").toString().contains("13800000000"));
	}

	@Test
	public void pinAndUnpinStore() throws Exception {
		user(false);
		final StoreListNewActivity list = storeList("水果");
		final View stores = list.findViewById(R.id.listview);
		AppState.waitFor(() -> texts(stores).matches(".*鲜果坊.*四季果园.*"));
		tap(stores, "四季果园");
		StoreDetailActivity detail = AppState.next(list, StoreDetailActivity.class);
		AppState.waitFor(() -> ((TextView) detail.findViewById(R.id.desc_tv)).length() > 0);
		click(option(detail, R.id.top_layout));
		assertEquals("置顶成功!", toast());
		AppState.waitFor(() -> texts(stores).matches(".*四季果园.*鲜果坊.*"));
		click(option(detail, R.id.top_layout));
		assertEquals("取消置顶成功!", toast());
		AppState.waitFor(() -> texts(stores).matches(".*鲜果坊.*四季果园.*"));
	}

	@Test
	public void shareStore() throws Exception {
		user(false, "C002");
		StoreDetailActivity detail = detail("S004", "C002");
		click(option(detail, R.id.share_layout));
		WXApiImplV10.setWXAppInstalled(true);
		try {
			click(ShadowDialog.getLatestDialog().findViewById(R.id.weixin_layout));
			WXEntryActivity send = AppState.next(detail, WXEntryActivity.class);
			assertEquals(WXEntryActivity.FLAG_SHARE_TEXT, send.getIntent().getIntExtra("keyFlag", 0));
			assertTrue(send.getIntent().getStringExtra("message").contains("洁净洗衣"));
		} finally {
			WXApiImplV10.setWXAppInstalled(false);
		}
	}

	@Test
	public void reportWrongInformation() throws Exception {
		user(false, "C002");
		StoreDetailActivity detail = detail("S004", "C002");
		click(option(detail, R.id.correction_layout));
		final CorrectionActivity correction = AppState.next(detail, CorrectionActivity.class);
		click(correction.findViewById(R.id.checkbox_phone_error));
		click(correction.findViewById(R.id.checkbox_store_name));
		click(correction.findViewById(R.id.button_correction));
		AppState.waitFor(() -> correction.isFinishing());
		JSONObject saved = state().getJSONArray("corrections").getJSONObject(0);
		assertEquals("S004", saved.getString("storeCode"));
		assertEquals("0,3,", saved.getString("correctionJson"));
	}

	@Test
	public void writeComment() throws Exception {
		user(true, "C002");
		StoreDetailActivity detail = detail("S004", "C002");
		String[] written = { "洗得很干净", "服务周到" };
		for (int i = 0; i < written.length; i++) {
			click(option(detail, R.id.comment_layout));
			final StoreCommentAddActivity add = AppState.next(detail, StoreCommentAddActivity.class);
			((EditText) add.findViewById(R.id.content_et)).setText(written[i]);
			click(add.findViewById(R.id.button_right));
			AppState.waitFor(() -> add.isFinishing());
			assertTrue(state().toString().contains(written[i]));
			shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, shadowOf(add).getResultIntent());
			List<View> rows = find(detail.findViewById(R.id.comment_item_layout), R.id.comment_tv, null);
			assertEquals("each comment once", i + 1, rows.size());
			assertEquals("shown first", written[i], ((TextView) rows.get(0)).getText().toString());
			assertEquals("one header", View.GONE, detail.findViewById(R.id.orderStoreHeaderInfo_layout).getVisibility());
			String counts = texts((View) detail.findViewById(R.id.noneOrderStoreCommentNumber_tv).getParent());
			assertTrue(counts, counts.matches("评论 " + (i + 1) + "\\|拨打 \\d+\\|"));
		}
	}

	// ---- 10/11. StorePriceNewActivity, StorePriceDetailActivity ----

	static StorePriceNewActivity menu(String storeCode) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePriceNewActivity.class);
		intent.putExtra("STORE_CODE", storeCode);
		final StorePriceNewActivity a = Robolectric.buildActivity(StorePriceNewActivity.class, intent).setup().get();
		AppState.waitFor(() -> !find(root(a), R.id.storePriceItem_layout, null).isEmpty());
		return a;
	}

	/** The goods row showing {@code name}. */
	static View goods(Activity a, String name) {
		for (View row : find(root(a), R.id.storePriceItem_layout, name)) {
			return row;
		}
		fail("no goods row " + name);
		return null;
	}

	static String cart(StorePriceNewActivity a) {
		return ((TextView) a.findViewById(R.id.shop_number_tv)).getText() + "/" + ((TextView) a.findViewById(R.id.total_price_tv)).getText();
	}

	@Test
	public void browseMenuFillCartAndCheckOut() throws Exception {
		user(false);
		StorePriceNewActivity menu = menu("S001");
		String seen = texts(root(menu));
		assertTrue(seen, seen.contains("面食") && seen.contains("小菜") && seen.contains("牛肉面"));
		click(menu.findViewById(R.id.go_to_order_tv));
		assertEquals(menu.getString(R.string.tv_text_cart_empty), toast());
		tap(goods(menu, "牛肉面"), "加入购物车");
		click(goods(menu, "牛肉面").findViewById(R.id.goods_number_add_iv));
		tap(goods(menu, "凉拌黄瓜"), "加入购物车");
		assertEquals("3/36", cart(menu));
		click(goods(menu, "牛肉面").findViewById(R.id.goods_number_sub_iv));
		assertEquals("2/21", cart(menu));
		assertEquals("1", ((TextView) goods(menu, "牛肉面").findViewById(R.id.goods_number_tv)).getText().toString());
		CartDao carts = (CartDao) DaoFactory.getInstance(menu).getDao(18);
		assertEquals(1, carts.findByStoreAndPrice(11, "S001").getCount());
		assertEquals(1, carts.findByStoreAndPrice(13, "S001").getCount());
		click(menu.findViewById(R.id.go_to_order_tv));
		StoreGoodsOrderConfirmActivity confirm = AppState.next(menu, StoreGoodsOrderConfirmActivity.class);
		assertTrue(texts(root(confirm)).contains("凉拌黄瓜"));
		for (View add : find(root(confirm), R.id.goods_number_add_iv, null)) {
			View row = add;
			while (row.findViewById(R.id.priceName_tv) == null) {
				row = (View) row.getParent();
			}
			if (texts(row).contains("凉拌黄瓜")) {
				click(add);
			}
		}
		final StorePriceNewActivity shown = menu;
		AppState.waitFor(() -> "3/27".equals(cart(shown)));
		assertEquals("2", ((TextView) goods(menu, "凉拌黄瓜").findViewById(R.id.goods_number_tv)).getText().toString());
	}

	@Test
	public void goodsDetailOneByOne() throws Exception {
		user(false);
		final StorePriceNewActivity menu = menu("S001");
		click(goods(menu, "刀削面"));
		final StorePriceDetailActivity item = AppState.next(menu, StorePriceDetailActivity.class);
		assertTrue(texts(root(item)).contains("刀削面"));
		assertEquals("the last of 面食", View.GONE, item.findViewById(R.id.down_iv).getVisibility());
		tap(root(item), "加入购物车");
		AppState.waitFor(() -> "1/14".equals(cart(menu)));
		assertEquals("1", ((TextView) goods(menu, "刀削面").findViewById(R.id.goods_number_tv)).getText().toString());
		click(item.findViewById(R.id.up_layout));
		assertTrue(texts(root(item)).contains("牛肉面"));
		assertEquals(View.GONE, item.findViewById(R.id.up_iv).getVisibility());
		click(item.findViewById(R.id.close_iv));
		assertTrue(item.isFinishing());
	}

	@Test
	public void aboutTheShop() throws Exception {
		user(false);
		StorePriceNewActivity menu = menu("S001");
		click(menu.findViewById(R.id.button_right));
		StoreDetailActivity detail = AppState.next(menu, StoreDetailActivity.class);
		AppState.waitFor(() -> texts(root(detail)).contains("正宗兰州牛肉拉面"));
	}

	// ---- 46. PropertyActivity ----

	@Test
	public void propertyServices() throws Exception {
		user(false);
		final HomeFragmentNewActivity home = home();
		click(home.findViewById(R.id.discover_layout));
		AppState.waitFor(() -> textView(root(home), "物业") != null);
		tap(root(home), "物业");
		final PropertyActivity property = AppState.next(home, PropertyActivity.class);
		waitText(property, "快递");
		tap(root(property), "物业");
		AppState.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("阳光物业服务中心"));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "阳光物业服务中心");
		StoreDetailActivity detail = AppState.next(property, StoreDetailActivity.class);
		assertEquals("S100", detail.getIntent().getStringExtra("STORE_CODE"));
	}


	// ---- rules the jobs rest on ----

	@Test
	public void supportTapLimit() throws Exception {
		user(true);
		final StoreListNewActivity list = storeList("水果");
		waitText(list, "已有0人支持");
		for (int i = 1; i <= 6; i++) {
			tap(root(list), i % 2 == 1 ? "支持" : "取消支持");
			final String count = "已有" + (i % 2) + "人支持";
			waitText(list, count);
		}
		tap(root(list), "支持");
		assertEquals("请不要频繁操作", toast());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(state().getJSONArray("supports").toString().contains("13800000000"));
	}

	@Test
	public void cartKeptForOneStore() throws Exception {
		user(false);
		StorePriceNewActivity menu = menu("S001");
		tap(goods(menu, "牛肉面"), "加入购物车");
		assertFalse("below the 20 minimum", menu.findViewById(R.id.go_to_order_tv).isEnabled());
		tap(goods(menu, "凉拌黄瓜"), "加入购物车");
		assertTrue(menu.findViewById(R.id.go_to_order_tv).isEnabled());
		menu.finish();
		StorePriceNewActivity again = menu("S001");
		assertEquals("the cart is read back", "2/21", cart(again));
		assertEquals("1", ((TextView) goods(again, "凉拌黄瓜").findViewById(R.id.goods_number_tv)).getText().toString());
		again.finish();
		StorePriceNewActivity other = menu("S002");
		assertEquals("another store starts empty", "0/0", cart(other));
		CartDao carts = (CartDao) DaoFactory.getInstance(other).getDao(18);
		assertNull(carts.findByStoreAndPrice(11, "S001"));
	}

	@Test
	public void commentsPageByPage() throws Exception {
		for (int i = 1; i <= 10; i++) {
			new java.net.URL("http://data.neighborhood.example/gateway/store/comment?userCode=13900000000&storeCode=S001&comment=c"
					+ i).openStream().close();
		}
		user(false);
		StoreDetailActivity detail = detail("S001", "C001");
		click(detail.findViewById(R.id.check_all_comment_layout));
		final StoreCommentListActivity comments = AppState.next(detail, StoreCommentListActivity.class);
		waitText(comments, "c10");
		final View list = comments.findViewById(R.id.comment_list_layout);
		assertEquals(10, find(list, R.id.comment_tv, null).size());
		assertFalse("the oldest is on page 2", texts(list).contains("面很筋道"));
		click(comments.findViewById(R.id.load_more_view));
		AppState.waitFor(() -> texts(list).contains("面很筋道"));
		assertEquals(12, find(list, R.id.comment_tv, null).size());
		assertEquals(View.GONE, comments.findViewById(R.id.load_more_layout).getVisibility());
	}
}
