package com.cydatra.android.community.store;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cydatra.android.community.activity.BannerActivity;
import com.cydatra.android.community.activity.MessageListNewActivity;
import com.cydatra.android.community.activity.PropertyActivity;
import com.cydatra.android.community.activity.StoreListNewActivity;
import com.cydatra.android.community.activity.UserMessageListActivity;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.widget.ShareDialog;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.GlobalApplication;
import com.mirevik.android.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 公共工具类：判空、提示、尺寸换算、格式化、校验、拨号、分享、页面跳转（动作）和页面统计
 */
public class CommonUtils {

	/**
	 * 手机号码：1开头的11位数字
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/**
	 * 固定电话：可带区号（3-4位，以0开头）和分机号，例如 0571-88886666、88886666、0571-88886666-123
	 */
	private static final Pattern FIXED_LINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
	/**
	 * 短信验证码：4到6位数字
	 */
	private static final Pattern VALID_CODE = Pattern.compile("^\\d{4,6}$");
	/**
	 * 密码：6到16位，不含空白字符
	 */
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
	/**
	 * 输入中不允许出现的字符
	 */
	private static final Pattern ILLEGAL_CHARS = Pattern.compile("[<>'\"&\\\\%]");

	/**
	 * 快速点击的判定间隔（毫秒）
	 */
	private static final long FAST_CLICK_INTERVAL = 500;
	private static final long FAST_DOUBLE_CLICK_INTERVAL = 1000;
	private static long lastClickTime;
	private static long lastDoubleClickTime;

	/**
	 * 页面统计数据保存的文件
	 */
	private static final String STAT_PREFS = "page_statistics";
	private static String pageKey;
	private static long pageStartTime;

	/**
	 * 地址解析（百度地图地理编码接口）
	 */
	private static final String GEOCODER_URL = "http://api.map.baidu.com/geocoder/v2/?output=json&ak=YOUR_BAIDU_MAP_KEY&address=";

	// ================= 判空 =================

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(JSONArray array) {
		return array == null || array.length() == 0;
	}

	public static boolean isEmpty(JSONObject object) {
		return object == null || object.length() == 0;
	}

	/**
	 * null、空串或只有空白字符
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmptyString(String str) {
		return isEmpty(str);
	}

	public static boolean isEmptyText(String str) {
		return isBlank(str);
	}

	public static boolean isTextEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isEmptyList(List<?> list) {
		return isEmpty(list);
	}

	public static boolean isListEmpty(List<?> list) {
		return isEmpty(list);
	}

	public static boolean isEmptyArray(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNullJson(JSONObject object) {
		return object == null || JSONObject.NULL.equals(object);
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static String toSafeString(String str) {
		return nullToEmpty(str);
	}

	// ================= 提示 =================

	public static void showToast(Context context, String message) {
		if (context != null && !isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int resId) {
		if (context != null && resId > 0) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLongToast(Context context, String message) {
		if (context != null && !isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	public static void showMessage(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showMessageById(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showToastResource(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showTextMessage(Context context, String message) {
		showToast(context, message);
	}

	public static void showTextToast(Context context, String message) {
		showToast(context, message);
	}

	public static void showToastText(Context context, String message) {
		showToast(context, message);
	}

	public static void showErrorToast(Context context, String message) {
		showToast(context, message);
	}

	public static void showTip(Context context, String message) {
		showToast(context, message);
	}

	public static void showInstallWeChatTip(Context context) {
		showToast(context, "请先安装微信客户端");
	}

	/**
	 * 弹出只有确定按钮的提示框，title为空时不显示标题
	 */
	public static void showAlert(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(R.string.btn_text_confirm, null);
		builder.show();
	}

	// ================= 分享 =================

	/**
	 * 底部弹出分享框，参数依次为：隐藏微信、隐藏微博、隐藏QQ空间、隐藏朋友圈。分享项的点击由activity处理
	 */
	public static Dialog showShareDialog(Activity activity, boolean hideWeixin, boolean hideXinlang,
			boolean hideQQzone, boolean hideFriendCircle) {
		ShareDialog shareDialog = new ShareDialog(hideWeixin, hideXinlang, hideQQzone, hideFriendCircle);
		shareDialog.setActivity(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
		return shareDialog.showShareDialog(activity, view, null);
	}

	public static Dialog showProgressDialog(Activity activity, boolean hideWeixin, boolean hideXinlang,
			boolean hideQQzone, boolean hideFriendCircle) {
		return showShareDialog(activity, hideWeixin, hideXinlang, hideQQzone, hideFriendCircle);
	}

	public static Dialog createDialog(Activity activity, boolean hideWeixin, boolean hideXinlang,
			boolean hideQQzone, boolean hideFriendCircle) {
		return showShareDialog(activity, hideWeixin, hideXinlang, hideQQzone, hideFriendCircle);
	}

	/**
	 * 打开分享项对应的链接
	 */
	public static void shareLink(String name, String url, Activity activity) {
		handleAction(name, url, activity);
	}

	// ================= 动作跳转 =================

	/**
	 * 根据服务器下发的动作打开页面。动作的形式：
	 * <ul>
	 * <li>http://... 或 https://... ：网页，在BannerActivity中打开（name=标题，url=动作）</li>
	 * <li>scheme://stores?typeId=3&title=外卖 ：该类型的商家列表（StoreListNewActivity）</li>
	 * <li>scheme://property ：物业中心（PropertyActivity）</li>
	 * <li>scheme://notices ：小区公告（MessageListNewActivity）</li>
	 * <li>scheme://messages ：我的消息（UserMessageListActivity）</li>
	 * </ul>
	 * 动作中的title参数优先于传入的标题。空动作或无法识别的动作不做任何事。
	 */
	public static void handleAction(String title, String action, Activity activity) {
		if (activity == null || isBlank(action)) {
			return;
		}
		String actionStr = action.trim();
		Uri uri = Uri.parse(actionStr);
		String scheme = uri.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			Intent intent = new Intent(activity, BannerActivity.class);
			intent.putExtra("name", title);
			intent.putExtra("url", actionStr);
			activity.startActivity(intent);
			return;
		}
		if (scheme == null || uri.isOpaque()) {
			LogUtil.debug("unknown action: " + actionStr);
			return;
		}
		String name = uri.getQueryParameter("title");
		if (isEmpty(name)) {
			name = title;
		}
		String target = uri.getHost();
		Intent intent = null;
		if ("stores".equals(target)) {
			intent = new Intent(activity, StoreListNewActivity.class);
			intent.putExtra("typeId", toInt(uri.getQueryParameter("typeId")));
			intent.putExtra("typeName", name);
		} else if ("property".equals(target)) {
			intent = new Intent(activity, PropertyActivity.class);
		} else if ("notices".equals(target)) {
			intent = new Intent(activity, MessageListNewActivity.class);
		} else if ("messages".equals(target)) {
			intent = new Intent(activity, UserMessageListActivity.class);
		}
		if (intent == null) {
			LogUtil.debug("unknown action: " + actionStr);
			return;
		}
		activity.startActivity(intent);
	}

	public static void openAction(String title, String action, Activity activity) {
		handleAction(title, action, activity);
	}

	/**
	 * 个人消息：有动作时打开动作，没有动作时把消息内容显示出来
	 */
	public static void openMessage(String title, String action, Activity activity) {
		if (isBlank(action)) {
			if (!isBlank(title)) {
				showAlert(activity, null, title);
			}
		} else {
			handleAction(title, action, activity);
		}
	}

	/**
	 * 推送消息：页面标题取动作中的title参数（与通知标题相同），没有时用推送内容
	 */
	public static void handlePush(String message, String action, Activity activity) {
		if (isBlank(action)) {
			return;
		}
		String title = message;
		try {
			String pushTitle = Uri.parse(action.trim()).getQueryParameter("title");
			if (!isEmpty(pushTitle)) {
				title = pushTitle;
			}
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
		handleAction(title, action, activity);
	}

	private static int toInt(String value) {
		if (isBlank(value)) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ================= 拨号 =================

	/**
	 * 设备是否能拨打电话
	 */
	public static boolean canMakeCall() {
		GlobalApplication app = GlobalApplication.getInstance();
		if (app == null) {
			return false;
		}
		return app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public static boolean isDialable() {
		return canMakeCall();
	}

	public static boolean isPhoneSupported() {
		return canMakeCall();
	}

	/**
	 * 打开拨号界面并填好号码
	 */
	public static void dialPhone(String phone, Activity activity) {
		if (isBlank(phone)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public static void callPhone(String phone, Activity activity) {
		dialPhone(phone, activity);
	}

	/**
	 * 不能拨号的设备：弹框显示号码
	 */
	public static void showDialDialog(String phone, Activity activity) {
		showAlert(activity, null, phone);
	}

	public static void requestDial(String phone, Activity activity) {
		showDialDialog(phone, activity);
	}

	public static void openDialer(String phone, Activity activity) {
		showDialDialog(phone, activity);
	}

	// ================= 尺寸 =================

	public static int dpToPx(float dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public static int dip2px(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int dipToPx(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int dp2px(float dp, Context context) {
		return dpToPx(dp, context);
	}

	/**
	 * 屏幕尺寸（像素）：[0]宽，[1]高
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static int getScreenWidth(Context context) {
		return getScreenSize(context)[0];
	}

	// ================= 键盘、窗口 =================

	public static void hideSoftInput(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftInput(activity);
	}

	/**
	 * 进入页面时不弹出键盘，键盘弹出时页面上移
	 */
	public static void initSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * 输入页：键盘弹出时压缩页面，保持状态栏显示
	 */
	public static void initStatusBar(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 评论输入页：进入时弹出键盘，页面随键盘压缩
	 */
	public static void setupWindow(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 带地图的编辑页：进入时不弹出键盘，键盘弹出时页面上移（不压缩地图）
	 */
	public static void setupActivity(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	// ================= 点击 =================

	/**
	 * 与上一次点击间隔太短时返回true（同时记下本次点击）
	 */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastDoubleClickTime;
		if (interval >= 0 && interval < FAST_DOUBLE_CLICK_INTERVAL) {
			return true;
		}
		lastDoubleClickTime = now;
		return false;
	}

	// ================= 校验 =================

	public static boolean isMobileNumber(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	public static boolean isMobile(String phone) {
		return isMobileNumber(phone);
	}

	public static boolean isValidPhone(String phone) {
		return isMobileNumber(phone);
	}

	public static boolean isPhoneInvalid(String phone) {
		return !isMobileNumber(phone);
	}

	public static boolean isFixedLineNumber(String phone) {
		return phone != null && FIXED_LINE.matcher(phone.trim()).matches();
	}

	public static boolean isFixedNumber(String phone) {
		return isFixedLineNumber(phone);
	}

	/**
	 * 手机或固定电话
	 */
	public static boolean isPhoneNumber(String phone) {
		return isMobileNumber(phone) || isFixedLineNumber(phone);
	}

	public static boolean isValidCode(String code) {
		return code != null && VALID_CODE.matcher(code.trim()).matches();
	}

	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isPasswordValid(String password) {
		return isValidPassword(password);
	}

	public static boolean hasIllegalChars(String str) {
		return str != null && ILLEGAL_CHARS.matcher(str).find();
	}

	/**
	 * 输入只有空白或含有不允许的字符
	 */
	public static boolean isInvalidText(String str) {
		return isBlank(str) || hasIllegalChars(str);
	}

	public static boolean isInvalidInput(String str) {
		return isInvalidText(str);
	}

	// ================= 格式化 =================

	/**
	 * 价格：最多两位小数，去掉末尾的0，例如 15.0 -> 15，15.50 -> 15.5
	 */
	public static String formatPrice(double price) {
		return new DecimalFormat("0.##").format(roundPrice(price));
	}

	/**
	 * 四舍五入到分
	 */
	public static double roundPrice(double price) {
		if (Double.isNaN(price) || Double.isInfinite(price)) {
			return 0;
		}
		return new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 一位小数，例如 2.5
	 */
	public static String formatDecimal(double value) {
		return new DecimalFormat("0.#").format(value);
	}

	/**
	 * 距离（公里），例如 0.35 -> 0.35km
	 */
	public static String formatDistance(double km) {
		return new DecimalFormat("0.##").format(km) + "km";
	}

	/**
	 * 起送价与配送费，例如 "20元起送/   配送费5元"；都为0时返回空串
	 */
	public static String formatFees(int sendFees, int onSiteFees) {
		StringBuilder sb = new StringBuilder();
		if (sendFees > 0) {
			sb.append(sendFees).append("元起送");
		}
		if (onSiteFees > 0) {
			if (sb.length() > 0) {
				sb.append("/   ");
			}
			sb.append("配送费").append(onSiteFees).append("元");
		}
		return sb.toString();
	}

	public static String formatSendFee(int sendFees, int onSiteFees) {
		return formatFees(sendFees, onSiteFees);
	}

	public static String toDisplayText(String text) {
		return nullToEmpty(text).trim();
	}

	public static String toDisplayName(String text) {
		return toDisplayText(text);
	}

	public static String formatName(String text) {
		return toDisplayText(text);
	}

	public static String formatTitle(String text) {
		return toDisplayText(text);
	}

	public static String formatText(String text) {
		return toDisplayText(text);
	}

	public static String escapeText(String text) {
		return toDisplayText(text);
	}

	/**
	 * 去掉号码中的空格和横线
	 */
	public static String formatPhone(String phone) {
		return nullToEmpty(phone).replace(" ", "").replace("-", "");
	}

	/**
	 * 服务器返回的提示：去掉首尾空白，把字面的 \n 换成换行
	 */
	public static String parseMessage(String message) {
		return nullToEmpty(message).replace("\\n", "\n").trim();
	}

	// ================= 图片路径 =================

	/**
	 * 资源路径：空值为空串，不以 / 开头时补上 /
	 */
	public static String toUrlPath(String path) {
		if (isBlank(path)) {
			return "";
		}
		String p = path.trim();
		return p.startsWith("/") ? p : "/" + p;
	}

	public static String normalizePath(String path) {
		return toUrlPath(path);
	}

	public static String toPathSuffix(String path) {
		return toUrlPath(path);
	}

	public static String formatPath(String path) {
		return toUrlPath(path);
	}

	public static String formatUserHead(String path) {
		return toUrlPath(path);
	}

	public static String getStoreTypeCode(String path) {
		return toUrlPath(path);
	}

	/**
	 * 指定尺寸的图片名：在扩展名前加 _宽x高，例如 /b/1.jpg, 320, 150 -> /b/1_320x150.jpg
	 */
	public static String sizedImagePath(String path, int width, int height) {
		if (isBlank(path)) {
			return "";
		}
		String size = "_" + width + "x" + height;
		int slash = path.lastIndexOf('/');
		int dot = path.lastIndexOf('.');
		if (dot > slash) {
			return path.substring(0, dot) + size + path.substring(dot);
		}
		return path + size;
	}

	/**
	 * 图片缓存的文件名：URL的MD5
	 */
	public static String toCacheKey(String url) {
		if (isEmpty(url)) {
			return url;
		}
		return hashString(url);
	}

	/**
	 * MD5（32位小写十六进制）
	 */
	public static String hashString(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// ================= 星级、状态 =================

	/**
	 * 星级：starLayout中的前stars个图片为黄色，其余为灰色；没有子图片时先加5个
	 */
	public static void showStars(int stars, LinearLayout starLayout) {
		if (starLayout == null) {
			return;
		}
		if (starLayout.getChildCount() == 0) {
			for (int i = 0; i < 5; i++) {
				ImageView star = new ImageView(starLayout.getContext());
				starLayout.addView(star);
			}
		}
		int size = starLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = starLayout.getChildAt(i);
			if (child instanceof ImageView) {
				((ImageView) child).setImageResource(i < stars ? R.drawable.icon_review_yellow_star
						: R.drawable.icon_review_grey_star);
			}
		}
	}

	public static void showStars(String stars, LinearLayout starLayout) {
		showStars(toInt(stars), starLayout);
	}

	public static void fillStars(int stars, LinearLayout starLayout) {
		showStars(stars, starLayout);
	}

	public static void fillStars(String stars, LinearLayout starLayout) {
		showStars(stars, starLayout);
	}

	/**
	 * 营业状态图标：1营业中（无图标，返回-1），2休息中可预订，其他暂停营业
	 */
	public static int getBusinessStatusIcon(int status) {
		if (status == 1) {
			return -1;
		} else if (status == 2) {
			return R.drawable.icon_store_rest_booking;
		}
		return R.drawable.icon_store_rest;
	}

	// ================= 版本、状态 =================

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.warn(e.getMessage(), e);
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static boolean isLoggedIn(Context context) {
		return UserConfig.getInstance(context).getPageSize() == 1;
	}

	/**
	 * 本应用的进程是否在前台
	 */
	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (packageName.equals(process.processName)) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetworkAvailable() {
		GlobalApplication app = GlobalApplication.getInstance();
		return app != null && NetworkUtils.isNetworkAvailable(app);
	}

	/**
	 * 由推送启动时（带有动作）不再停留启动页
	 */
	public static boolean shouldSkipSplash(Activity activity) {
		return !isBlank(activity.getIntent().getStringExtra("action"));
	}

	// ================= 页面统计 =================

	/**
	 * 记录一次页面事件：保存在本地统计文件中（事件次数和最后时间）
	 */
	public static void trackEvent(Context context, String key) {
		if (context == null || isEmpty(key)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(STAT_PREFS, Context.MODE_PRIVATE);
		int count = sp.getInt(key + "_count", 0);
		sp.edit().putInt(key + "_count", count + 1).putLong(key + "_time", System.currentTimeMillis()).commit();
		LogUtil.debug("event: " + key + ", count: " + (count + 1));
	}

	public static void logEvent(Context context, String key) {
		trackEvent(context, key);
	}

	public static void recordEvent(Context context, String key) {
		trackEvent(context, key);
	}

	public static void onEvent(Context context, String key) {
		trackEvent(context, key);
	}

	public static void trackPage(Context context, String key) {
		trackEvent(context, key);
	}

	public static void addActivity(Context context, String key) {
		trackEvent(context, key);
	}

	public static void registerActivity(Context context, String key) {
		trackEvent(context, key);
	}

	/**
	 * 页面开始：记事件，并记下开始时间
	 */
	public static void trackPageStart(Context context, String key) {
		trackEvent(context, key);
		pageKey = key;
		pageStartTime = System.currentTimeMillis();
	}

	/**
	 * 页面结束：累计该页面的停留时间
	 */
	public static void trackPageEnd(Context context) {
		if (context == null || isEmpty(pageKey)) {
			return;
		}
		long duration = System.currentTimeMillis() - pageStartTime;
		SharedPreferences sp = context.getSharedPreferences(STAT_PREFS, Context.MODE_PRIVATE);
		long total = sp.getLong(pageKey + "_duration", 0);
		sp.edit().putLong(pageKey + "_duration", total + duration).commit();
		pageKey = null;
	}

	/**
	 * 启动时记一次启动事件
	 */
	public static void initOnLaunch(Context context) {
		trackEvent(context, "APP_LAUNCH");
	}

	public static void onCommunitySelected(Context context) {
		trackEvent(context, "SELECT_COMMUNITY");
	}

	// ================= 后台查询 =================

	/**
	 * 在后台请求target（URL），返回内容的字节数；失败时返回-1
	 */
	public static Long queryInBackground(Object target, Context context) {
		if (target == null) {
			return Long.valueOf(-1);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(String.valueOf(target)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			long length = 0;
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				length += len;
			}
			in.close();
			return Long.valueOf(length);
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
			return Long.valueOf(-1);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static void onQueryFinished(Activity activity) {
		LogUtil.debug("query finished: " + (activity == null ? "" : activity.getClass().getSimpleName()));
	}

	// ================= 地址解析 =================

	/**
	 * 把地址解析为经纬度：[0]经度，[1]纬度；失败时返回null。需在后台线程调用
	 */
	public static String[] geocodeAddress(String address) {
		if (isBlank(address)) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			String url = GEOCODER_URL + URLEncoder.encode(address.trim(), "UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			JSONObject root = new JSONObject(new String(out.toByteArray(), "UTF-8"));
			if (root.optInt("status", -1) != 0) {
				return null;
			}
			JSONObject result = root.optJSONObject("result");
			JSONObject location = result == null ? null : result.optJSONObject("location");
			if (location == null || !location.has("lng") || !location.has("lat")) {
				return null;
			}
			return new String[] { String.valueOf(location.getDouble("lng")), String.valueOf(location.getDouble("lat")) };
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static String[] parseCoordinates(String address) {
		return geocodeAddress(address);
	}
}
