package com.cydatra.android.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.UserAddressDao;
import com.cydatra.android.community.activity.AboutActivity;
import com.cydatra.android.community.activity.FeedbackActivity;
import com.cydatra.android.community.activity.HelpNewActivity;
import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.MyFileActivity;
import com.cydatra.android.community.activity.OAuthWebViewActivity;
import com.cydatra.android.community.activity.RecommStoreActivity;
import com.cydatra.android.community.activity.SettingsActivity;
import com.cydatra.android.community.activity.ShopRegisterManagerActivity;
import com.cydatra.android.community.activity.UserAddressAddActivity;
import com.cydatra.android.community.activity.UserAddressListActivity;
import com.cydatra.android.community.activity.UserAddressUpdateActivity;
import com.cydatra.android.community.activity.UserLoginNewActivity;
import com.cydatra.android.community.activity.UserPwdUpdateByPhoneActivity;
import com.cydatra.android.community.activity.UserRegisterNewActivity;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;
import com.tencent.mm.sdk.openapi.WXApiImplV10;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the "me" tab: log in, register, reset the password, profile, addresses, settings, feedback, sharing. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		StubServer.startOnce();
		StubServer.reset();
	}

	// ---- helpers ----

	private ActivityController<HomeFragmentNewActivity> homeScreen;

	/** Back on the home screen after the started screens closed. */
	private void backHome() {
		homeScreen.pause().resume();
	}

	/** The home screen of a user whose community is chosen, on the "me" tab. */
	private HomeFragmentNewActivity meTab() {
		Community c = new Community();
		c.setCode("C001");
		c.setName("阳光小区");
		c.setLatitude(30.27);
		c.setLongitude(120.13);
		DefaultCommunityConfig.saveDefaultCommunity(RuntimeEnvironment.getApplication(), c);
		UserConfig config = UserConfig.getInstance(RuntimeEnvironment.getApplication());
		config.setState(1);
		config.save(RuntimeEnvironment.getApplication());
		homeScreen = Robolectric.buildActivity(HomeFragmentNewActivity.class).setup();
		HomeFragmentNewActivity home = homeScreen.get();
		AppState.screens.add(home);
		home.findViewById(R.id.me_layout).performClick();
		return home;
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void waitToast(final String text) throws Exception {
		AppState.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Logs in from the "me" tab's name row and answers the home screen. */
	private HomeFragmentNewActivity loggedIn(String phone, String password) throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		final UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		type(login, R.id.username_et, phone);
		type(login, R.id.password_et, password);
		click(login, R.id.login_btn);
		AppState.waitFor(login::isFinishing);
		return home;
	}

	/** The app ignores a second guarded click within 500 ms (CommonUtils.isFastClick). */
	private static void pastClickGuard() throws InterruptedException {
		Thread.sleep(600);
	}

	/** Clicks OK in the confirm dialog on screen. */
	private static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.button_ok).performClick();
	}

	static JSONObject server() throws Exception {
		try (InputStream in = new URL("http://api.example/stub/state").openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	static JSONObject find(String key, String field, String value) throws Exception {
		JSONArray a = server().getJSONArray(key);
		for (int i = 0; i < a.length(); i++) {
			if (value.equals(a.getJSONObject(i).optString(field))) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	private static String sms(String phone) {
		return System.getProperty("stubserver.sms." + phone);
	}

	// ---- 25. log in ----

	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		HomeFragmentNewActivity home = loggedIn("13800000000", "123456");
		UserConfig user = UserConfig.getInstance(home);
		assertEquals(1, user.getPageSize());
		assertEquals("13800000000", user.getUserCode());
		backHome();
		assertEquals("张三", text(home, R.id.user_name_tv));
	}

	@Test
	public void logInToOpenMyShop() throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.my_store_layout);
		final UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		assertEquals(str(R.string.title_phone_shop), text(login, R.id.textview_title));
		type(login, R.id.username_et, "13900000000");
		type(login, R.id.password_et, "123456");
		click(login, R.id.login_btn);
		AppState.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent shop = shadowOf(login).getNextStartedActivity();
		assertEquals(ShopRegisterManagerActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("13900000000", shop.getStringExtra("userPhone"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void logInWithWeChatCode() throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		click(login, R.id.weixin_login_layout);
		WXEntryActivity request = AppState.next(login, WXEntryActivity.class);
		assertTrue("the request goes to WeChat, which does not answer here", request.isFinishing());
		assertFalse(login.isFinishing());

		Intent fromWeChat = new Intent(login, WXEntryActivity.class)
				.putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_wxapi_command_type", 1)
				.putExtra("_wxapi_baseresp_errcode", 0)
				.putExtra("_wxapi_sendauth_resp_token", "WX-CODE-1")
				.putExtra("_wxapi_sendauth_resp_state", "xqwy_we_chat_login");
		Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
		waitToast("登录成功");
		UserConfig user = UserConfig.getInstance(login);
		assertEquals(1, user.getPageSize());
		assertEquals("13700000000", user.getUserCode());
		assertEquals("wechat", user.getLoginType());
	}

	// ---- 26. register ----

	@Test
	public void registerWithSmsCode() throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		login.findViewById(R.id.button_right).performClick();
		UserRegisterNewActivity reg = AppState.next(login, UserRegisterNewActivity.class);
		type(reg, R.id.phone_et, "13612345678");
		click(reg, R.id.valid_number_btn);
		waitToast(str(R.string.tv_text_get_valid_number_success));
		assertFalse("counting down", reg.findViewById(R.id.valid_number_btn).isEnabled());
		type(reg, R.id.password_et, "abc123");
		type(reg, R.id.valid_number_et, sms("13612345678"));
		click(reg, R.id.commit_btn);
		AppState.waitFor(() -> UserConfig.getInstance(reg).getPageSize() == 1);
		assertEquals("13612345678", UserConfig.getInstance(reg).getUserCode());
		assertEquals("abc123", find("users", "userCode", "13612345678").getString("password"));
	}

	// ---- 27. reset password ----

	@Test
	public void resetForgottenPassword() throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		click(login, R.id.pwd_update_tv);
		UserPwdUpdateByPhoneActivity reset = AppState.next(login, UserPwdUpdateByPhoneActivity.class);
		type(reset, R.id.phone_et, "13900000000");
		click(reset, R.id.valid_number_btn);
		waitToast(str(R.string.tv_text_get_valid_number_success));
		type(reset, R.id.valid_number_et, sms("13900000000"));
		type(reset, R.id.password_et, "newpass1");
		click(reset, R.id.commit_btn);
		waitToast(str(R.string.tv_text_update_success));
		assertTrue(reset.isFinishing());
		assertEquals("newpass1", find("users", "userCode", "13900000000").getString("password"));
	}

	// ---- 28. my profile ----

	private MyFileActivity myFile(String phone) throws Exception {
		HomeFragmentNewActivity home = loggedIn(phone, "123456");
		backHome();
		click(home, R.id.user_name_tv);
		return AppState.next(home, MyFileActivity.class);
	}

	/** A real PNG picture, as the camera or gallery would leave it. */
	private static void writePicture(Uri uri) throws Exception {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(5, 5, 0xff0000);
		File f = new File(uri.getPath());
		f.getParentFile().mkdirs();
		ImageIO.write(img, "png", f);
	}

	/** Plays the outside app (camera, gallery or crop) that the screen started: writes the picture where asked. */
	private static void answerWithPicture(Activity a, String expectedAction) throws Exception {
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(expectedAction, req.intent.getAction());
		Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (out == null) {
			out = Uri.fromFile(new File(a.getCacheDir(), "gallery/picked.png"));
		}
		writePicture(out);
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(out));
	}

	@Test
	public void seeMyProfile() throws Exception {
		MyFileActivity file = myFile("13800000000");
		assertEquals("张三", text(file, R.id.nick_name_tv));
		assertEquals(View.VISIBLE, file.findViewById(R.id.bind_phone_layout).getVisibility());
		assertEquals("13800000000", text(file, R.id.bind_phone_tv));
	}

	@Test
	public void changeMyAvatarFromCameraOrGallery() throws Exception {
		MyFileActivity file = myFile("13800000000");
		ImageView head = (ImageView) file.findViewById(R.id.user_image_iv);
		head.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_two).performClick();
		answerWithPicture(file, MediaStore.ACTION_IMAGE_CAPTURE);
		answerWithPicture(file, "com.android.camera.action.CROP");
		assertTrue(file.hasPicture);
		assertEquals(40, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

		pastClickGuard();
		head.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick();
		answerWithPicture(file, Intent.ACTION_PICK);
		assertEquals(file.bitmap, ((BitmapDrawable) head.getDrawable()).getBitmap());
	}

	@Test
	public void logOut() throws Exception {
		MyFileActivity file = myFile("13800000000");
		assertTrue(new File(file.getFilesDir(), "headImage.png").exists());
		pastClickGuard();
		click(file, R.id.logout_layout);
		confirm();
		waitToast(str(R.string.tv_text_logout_success));
		assertTrue(file.isFinishing());
		UserConfig user = UserConfig.getInstance(file);
		assertEquals(0, user.getPageSize());
		assertEquals("NewUser", user.getUserCode());
		assertFalse(new File(file.getFilesDir(), "headImage.png").exists());
		assertFalse(find("users", "userCode", "13800000000").has("token"));
		backHome();
		HomeFragmentNewActivity home = homeScreen.get();
		assertEquals(str(R.string.tv_text_login_register), text(home, R.id.user_name_tv));
		click(home, R.id.user_name_tv);
		AppState.next(home, UserLoginNewActivity.class);
	}

	// ---- 29-31. addresses ----

	private UserAddressListActivity addresses() throws Exception {
		MyFileActivity file = myFile("13800000000");
		pastClickGuard();
		click(file, R.id.my_address_layout);
		final UserAddressListActivity list = AppState.next(file, UserAddressListActivity.class);
		AppState.waitFor(() -> rows(list) > 0);
		return list;
	}

	private static int rows(Activity list) {
		return ((ViewGroup) list.findViewById(R.id.address_layout)).getChildCount();
	}

	private static View row(Activity list, int i) {
		return ((ViewGroup) list.findViewById(R.id.address_layout)).getChildAt(i);
	}

	private static String rowText(Activity list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	@Test
	public void seeMyAddresses() throws Exception {
		UserAddressListActivity list = addresses();
		assertEquals(1, rows(list));
		assertEquals("张三", rowText(list, 0, R.id.name_tv));
		assertEquals("阳光小区1幢2单元301", rowText(list, 0, R.id.userAddress_tv));
	}

	@Test
	public void addAnAddress() throws Exception {
		UserAddressListActivity list = addresses();
		click(list, R.id.add_address_layout);
		final UserAddressAddActivity add = AppState.next(list, UserAddressAddActivity.class);
		type(add, R.id.name_et, "张太太");
		type(add, R.id.phone_et, "13811112222");
		type(add, R.id.address_et, "阳光小区5幢101");
		click(add, R.id.button_right);
		AppState.waitFor(add::isFinishing);
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
				shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(2, rows(list));
		assertEquals("张太太", rowText(list, 0, R.id.name_tv));
		assertEquals("阳光小区5幢101", find("addresses", "name", "张太太").getString("address"));
	}

	@Test
	public void editAnAddress() throws Exception {
		final UserAddressListActivity list = addresses();
		row(list, 0).performClick();
		final UserAddressUpdateActivity edit = AppState.next(list, UserAddressUpdateActivity.class);
		assertEquals("阳光小区1幢2单元301", text(edit, R.id.address_et));
		type(edit, R.id.address_et, "阳光小区2幢808");
		click(edit, R.id.button_right);
		AppState.waitFor(() -> edit.isFinishing() && "阳光小区2幢808".equals(rowText(list, 0, R.id.userAddress_tv)));
		assertEquals("阳光小区2幢808", find("addresses", "name", "张三").getString("address"));
	}

	@Test
	public void deleteAnAddress() throws Exception {
		final UserAddressListActivity list = addresses();
		row(list, 0).performClick();
		final UserAddressUpdateActivity edit = AppState.next(list, UserAddressUpdateActivity.class);
		click(edit, R.id.delete_layout);
		confirm();
		AppState.waitFor(edit::isFinishing);
		assertNull(find("addresses", "name", "张三"));
		// the last address is gone from the list and from the stored copy
		AppState.waitFor(() -> list.findViewById(R.id.address_layout).getVisibility() == View.GONE);
		assertTrue(((UserAddressDao) DaoFactory.getInstance(list).getDao(24)).findByUser("13800000000").isEmpty());
	}

	// ---- 36-38. settings, feedback, recommend a store, sharing ----

	private SettingsActivity settings() {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.more_layout);
		return AppState.next(home, SettingsActivity.class);
	}

	private static void clickRow(Activity a, int itemLayoutId) {
		a.findViewById(itemLayoutId).findViewById(R.id.layout).performClick();
	}

	@Test
	public void sendFeedback() throws Exception {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.suggestion_layout);
		FeedbackActivity feedback = AppState.next(settings, FeedbackActivity.class);
		type(feedback, R.id.edittext_content, "希望增加夜宵商家");
		type(feedback, R.id.contact_et, "me@example.com");
		// back with text asks first, and the screen stays while the question is open
		feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(feedback.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		click(feedback, R.id.button_send);
		waitToast(str(R.string.message_send_mail_success));
		assertTrue(feedback.isFinishing());
		assertEquals("me@example.com", find("feedback", "content", "希望增加夜宵商家").getString("email"));
	}

	@Test
	public void rateTheApp() {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.comment_layout);
		Intent market = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());

		shadowOf(settings.getApplication()).checkActivities(true);
		clickRow(settings, R.id.comment_layout);
		assertEquals(str(R.string.tv_text_comment_us_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void replayTheGuide() {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.welcome_layout);
		HelpNewActivity help = AppState.next(settings, HelpNewActivity.class);
		assertTrue(help.getIntent().getBooleanExtra("FROM_PAGE", false));
	}

	@Test
	public void readTheUserAgreementAndCallCooperation() {
		SettingsActivity settings = settings();
		click(settings, R.id.user_agreement_layout);
		AboutActivity about = AppState.next(settings, AboutActivity.class);
		assertEquals(str(R.string.shop_register_read_user_agreement_title), text(about, R.id.textview_title));
		WebView web = (WebView) about.findViewById(R.id.webview_about);
		assertEquals("http://www.app-site.example/agreement.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008006688");
		assertEquals("tel:4008006688", shadowOf(about).getNextStartedActivity().getDataString());

		shadowOf(settings.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		click(settings, R.id.cooperator_layout);
		Intent dial = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + str(R.string.layout_cooperator_phone), dial.getDataString());
	}

	@Test
	public void checkForUpdates() throws Exception {
		SettingsActivity settings = settings();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.versionName_tv).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.latest_version_tv).getVisibility());
		assertEquals("已是最新版本", text(settings, R.id.latest_version_tv));
		click(settings, R.id.version_layout);
		waitToast(str(R.string.version_upgrade_dialog_message_not_found));
	}

	@Test
	public void recommendAStoreWithAPhoto() throws Exception {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.my_recommend_layout);
		RecommStoreActivity recomm = AppState.next(settings, RecommStoreActivity.class);
		click(recomm, R.id.button_right);
		assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
		click(recomm, R.id.take_pic_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_one).performClick();
		answerWithPicture(recomm, Intent.ACTION_GET_CONTENT);
		assertTrue(recomm.hasPicture);
		assertEquals(recomm.bitmap, ((BitmapDrawable) ((ImageView) recomm.findViewById(R.id.image_iv)).getDrawable()).getBitmap());
		type(recomm, R.id.phone_et, "13566667777");
		click(recomm, R.id.button_right);
		waitToast("上传成功。");
		JSONObject saved = find("recommends", "phone", "13566667777");
		assertFalse(saved.getString("photo").isEmpty());
	}

	private static Intent fromWeChat(Activity a, int command) {
		return new Intent(a, WXEntryActivity.class)
				.putExtra("_mmessage_appPackage", "com.tencent.mm")
				.putExtra("_wxapi_command_type", command)
				.putExtra("_wxapi_baseresp_errcode", 0);
	}

	@Test
	public void shareTheAppToWeChat() throws Exception {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.share_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.weixin_layout).performClick();
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		WXApiImplV10.setWXAppInstalled(true);
		try {
			ShadowDialog.getLatestDialog().findViewById(R.id.friendCircle_layout).performClick();
			WXEntryActivity send = AppState.next(settings, WXEntryActivity.class);
			assertEquals(str(R.string.share_app_by_friend_circle_url), send.getIntent().getStringExtra("url"));
			assertEquals(str(R.string.share_app_by_friend_circle_title), send.getIntent().getStringExtra("title"));
			assertEquals(WXEntryActivity.FLAG_SHARE_WEBPAGE, send.getIntent().getIntExtra("keyFlag", 0));
			assertTrue("handed to WeChat, which does not answer here", send.isFinishing());
			WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(settings, 2)).setup().get();
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
			assertTrue(answer.isFinishing());
		} finally {
			WXApiImplV10.setWXAppInstalled(false);
		}
	}

	@Test
	public void shareTheAppToWeibo() throws Exception {
		SettingsActivity settings = settings();
		clickRow(settings, R.id.share_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.xinlang_layout).performClick();
		ShadowActivity.IntentForResult req = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(18, req.requestCode);
		final OAuthWebViewActivity oauth = Robolectric.buildActivity(OAuthWebViewActivity.class, req.intent).setup().get();
		assertEquals("新浪微博授权", text(oauth, R.id.textview_title));
		WebView web = (WebView) oauth.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?client_id="));
		// Weibo's page sends the user back to the redirect address once authorized.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.portal.example/?code=WB-CODE");
		AppState.waitFor(oauth::isFinishing);
		shadowOf(settings).receiveResult(req.intent, shadowOf(oauth).getResultCode(), shadowOf(oauth).getResultIntent());
		assertEquals("Weibo cannot be reached here", str(R.string.message_wb_share_fail), ShadowToast.getTextOfLatestToast());
	}

	// ---- picker mode and the rules these jobs rest on ----

	@Test
	public void chooseAnAddressForAnOrder() throws Exception {
		loggedIn("13800000000", "123456");
		Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), UserAddressListActivity.class)
				.putExtra("FROM_OTHER_PAGE", true).putExtra("EXTRA_KEY_ADDRESS_ID", "101");
		final UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, fromOrder).setup().get();
		AppState.waitFor(() -> rows(list) > 0);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.gou).getVisibility());
		row(list, 0).performClick();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		UserAddress chosen = (UserAddress) shadowOf(list).getResultIntent().getSerializableExtra("EXTRA_KEY_ADDRESS");
		assertEquals(101L, chosen.getAddressId());
	}

	@Test
	public void addressFieldsAreRequired() throws Exception {
		UserAddressListActivity list = addresses();
		click(list, R.id.add_address_layout);
		UserAddressAddActivity add = AppState.next(list, UserAddressAddActivity.class);
		type(add, R.id.name_et, "张太太");
		type(add, R.id.address_et, "  ");
		type(add, R.id.phone_et, "13811112222");
		click(add, R.id.button_right);
		assertEquals("请把信息填写完整。", ShadowToast.getTextOfLatestToast());
		type(add, R.id.address_et, "阳光小区5幢101");
		type(add, R.id.phone_et, "12345");
		click(add, R.id.button_right);
		assertEquals("请输入正确的手机号。", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		row(list, 0).performClick();
		UserAddressUpdateActivity edit = AppState.next(list, UserAddressUpdateActivity.class);
		type(edit, R.id.name_et, "");
		click(edit, R.id.button_right);
		assertEquals("请把信息填写完整。", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		assertEquals(1, server().getJSONArray("addresses").length());
		assertEquals("张三", find("addresses", "id", "101").getString("name"));
	}

	@Test
	public void wrongPasswordDoesNotLogIn() throws Exception {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		click(login, R.id.login_btn);
		assertEquals(str(R.string.tv_text_user_name_is_empty), ShadowToast.getTextOfLatestToast());
		type(login, R.id.username_et, "13800000000");
		type(login, R.id.password_et, "12345");
		click(login, R.id.login_btn);
		assertEquals("shorter than 6", str(R.string.message_password_format), ShadowToast.getTextOfLatestToast());
		type(login, R.id.password_et, "654321");
		click(login, R.id.login_btn);
		waitToast(str(R.string.message_loading_fail));
		assertFalse(login.isFinishing());
		assertEquals(0, UserConfig.getInstance(login).getPageSize());
	}

	private UserRegisterNewActivity register() {
		HomeFragmentNewActivity home = meTab();
		click(home, R.id.user_name_tv);
		UserLoginNewActivity login = AppState.next(home, UserLoginNewActivity.class);
		login.findViewById(R.id.button_right).performClick();
		return AppState.next(login, UserRegisterNewActivity.class);
	}

	@Test
	public void registerNeedsTheAgreementAndAValidForm() throws Exception {
		UserRegisterNewActivity reg = register();
		click(reg, R.id.read_agreement_tv);
		AboutActivity about = AppState.next(reg, AboutActivity.class);
		assertEquals("http://www.app-site.example/agreement.html",
				shadowOf((WebView) about.findViewById(R.id.webview_about)).getLastLoadedUrl());

		type(reg, R.id.phone_et, "13612345678");
		type(reg, R.id.password_et, "abc123");
		type(reg, R.id.valid_number_et, "123456");
		click(reg, R.id.agree_layout);
		click(reg, R.id.commit_btn);
		assertEquals(str(R.string.shop_register_read_user_agreement_tips), ShadowToast.getTextOfLatestToast());
		click(reg, R.id.agree_layout);

		type(reg, R.id.password_et, "abc");
		click(reg, R.id.commit_btn);
		assertEquals(str(R.string.message_password_format), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.password_et, "abc 1234");
		click(reg, R.id.commit_btn);
		assertEquals(str(R.string.message_password_format), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.password_et, "abc123");
		type(reg, R.id.phone_et, "1361234");
		click(reg, R.id.valid_number_btn);
		assertEquals(str(R.string.tv_text_input_valid_phone), ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		assertNull(find("users", "userCode", "13612345678"));
		assertNull(sms("1361234"));
	}

	@Test
	public void smsCodeIsCheckedAndExpires() throws Exception {
		UserRegisterNewActivity reg = register();
		type(reg, R.id.phone_et, "13800000000");
		click(reg, R.id.valid_number_btn);
		waitToast(str(R.string.tv_text_loading_fail));
		assertTrue("an existing account gets no code", reg.findViewById(R.id.valid_number_btn).isEnabled());

		type(reg, R.id.phone_et, "13612345678");
		click(reg, R.id.valid_number_btn);
		waitToast(str(R.string.tv_text_get_valid_number_success));
		String code = sms("13612345678");
		type(reg, R.id.password_et, "abc123");
		type(reg, R.id.valid_number_et, code.equals("111111") ? "222222" : "111111");
		click(reg, R.id.commit_btn);
		waitToast(str(R.string.message_register_fail));
		assertNull(find("users", "userCode", "13612345678"));
		assertEquals(0, UserConfig.getInstance(reg).getPageSize());

		System.setProperty("stubserver.smsTtl", "1");
		try {
			Thread.sleep(20);
			ShadowToast.reset();
			type(reg, R.id.valid_number_et, code);
			AppState.waitFor(() -> reg.findViewById(R.id.commit_btn).isEnabled());
			click(reg, R.id.commit_btn);
			waitToast(str(R.string.message_register_fail));
			assertNull(find("users", "userCode", "13612345678"));
		} finally {
			System.clearProperty("stubserver.smsTtl");
		}
		AppState.waitFor(() -> reg.findViewById(R.id.commit_btn).isEnabled());
		click(reg, R.id.commit_btn);
		AppState.waitFor(() -> UserConfig.getInstance(reg).getPageSize() == 1);
		assertEquals("the same code within its time", "abc123", find("users", "userCode", "13612345678").getString("password"));
	}
}
