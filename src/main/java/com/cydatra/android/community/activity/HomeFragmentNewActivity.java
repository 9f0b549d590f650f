/*
 * Drives a three-tab home screen (index, discover, me) in one activity, showing one content layout
 * at a time and loading each tab's data on first visit. Index and discover data are first drawn
 * from a per-community cache in HomeFragmentConfig, then refreshed through HttpTask requests whose
 * listener classes receive a reference to this activity. The community code resolved in
 * applyCommunity keys both the cache and every request, so it must be set before any tab loads.
 * Two broadcast receivers and a scheduled banner executor live from onCreate until onDestroy, and
 * onResume refreshes the order and user panels each time the screen returns.
 */
package com.cydatra.android.community.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.MessageModelDao;
import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.HomeFragmentConfig;
import com.cydatra.android.community.model.MessageModel;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.parser.ChannelListParser;
import com.cydatra.android.community.parser.HomeConfigParser;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.NetworkUtils;
import com.cydatra.android.community.badge.HomeBadgeHelper;
import com.cydatra.android.community.home.widget.BannerPageListener;
import com.cydatra.android.community.home.widget.BannerViews;
import com.cydatra.android.community.home.widget.DiscoverViews;
import com.cydatra.android.community.widget.PageIndicatorDrawable;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.widget.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Tab switching goes through switchTab, and each tab's first load is guarded by a loaded flag;
 * clicks from generated list items reach onClick and are dispatched by view id and the tag stored
 * on the view.
 */
public class HomeFragmentNewActivity extends ShareBaseActivity implements View.OnClickListener
{

	@DbField(sortIndex = R.id.content_me_layout)
	private LinearLayout contentMeLayout;
	@DbField(sortIndex = R.id.discoverScroll)
	private ScrollView discoverScroll;
	@DbField(sortIndex = R.id.home_search_iv)
	private ImageView homeSearchIv;
	@DbField(sortIndex = R.id.index_scroll)
	private ScrollView indexScroll;

	@DbField(sortIndex = R.id.index_layout)
	private LinearLayout indexLayout;
	@DbField(sortIndex = R.id.discover_layout)
	private FrameLayout discoverLayout;
	@DbField(sortIndex = R.id.me_layout)
	private FrameLayout meLayout;
	@DbField(sortIndex = R.id.index_tv)
	private TextView indexTv;
	@DbField(sortIndex = R.id.discover_tv)
	private TextView discoverTv;
	@DbField(sortIndex = R.id.me_tv)
	private TextView meTv;
	@DbField(sortIndex = R.id.index_label_tv)
	private TextView indexLabelTv;
	@DbField(sortIndex = R.id.me_label_tv)
	private TextView meLabelTv;
	@DbField(sortIndex = R.id.discover_label_tv)
	private ImageView discoverLabelIv;
	@DbField(sortIndex = R.id.gallery_index)
	MyViewPager bannerPager;

	@DbField(sortIndex = R.id.index_banner_indicator)
	private ImageView indexBannerIndicator;

	@DbField(sortIndex = R.id.index_banner_indicator_layout)
	private LinearLayout indexBannerIndicatorLayout;

	@DbField(sortIndex = R.id.index_items_layout)
	LinearLayout indexItemsLayout;

	@DbField(sortIndex = R.id.index_bottom_channels)
	LinearLayout indexBottomChannels;
	@DbField(sortIndex = R.id.index_middle_banners)
	LinearLayout indexMiddleBanners;

	@DbField(sortIndex = R.id.order_total_layout)
	LinearLayout orderTotalLayout;

	@DbField(sortIndex = R.id.icon_order_controller_iv)
	ImageView iconOrderControllerIv;

	@DbField(sortIndex = R.id.order_layout)
	RelativeLayout orderLayout;

	@DbField(sortIndex = R.id.total_gallery_layout)
	private RelativeLayout totalGalleryLayout;

	@DbField(sortIndex = R.id.communityName_layout)
	private LinearLayout communityNameLayout;
	@DbField(sortIndex = R.id.communityName_tv)
	private TextView communityNameTv;

	/**
	 * Passed to BannerViews.bindGallery with the banner pager and indicators.
	 */
	private PageIndicatorDrawable loadingView;

	/**
	 * Read in initViews and used only to derive the banner height.
	 */
	private int screenWidth;
	/**
	 * Current community; filled by loadCommunity, replaced or rebuilt in applyCommunity, and
	 * rebuilt from DefaultCommunityConfig in loadMessageCount when still null.
	 */
	Community community;

	/**
	 * Set only in applyCommunity; every index, discover, score and promotion request and both
	 * cache lookups use it.
	 */
	private String communityCode;
	/**
	 * Built in createBannerAdapter before the first bindIndex call, which hands it to BannerViews.
	 */
	BannerPageListener bannerAdapter;
	/**
	 * Replaced on every startBannerScroll and shut down by stopBannerScroll; null until a gallery
	 * with more than one image is bound.
	 */
	private ScheduledExecutorService bannerExecutor;
	/**
	 * Handed the pager, the banner list and the page that was showing when scrolling started.
	 */
	private BannerRotateTask bannerTask;
	/**
	 * Set in initViews; updateAvatar builds a File from it, so initViews must run before the first
	 * refreshAll.
	 */
	private String headImagePath;

	@DbField(sortIndex = R.id.gallery_discover)
	LinearLayout galleryDiscover;

	@DbField(sortIndex = R.id.item_layout)
	LinearLayout itemLayout;

	@DbField(sortIndex = R.id.discover_search_iv)
	private ImageView discoverSearchIv;

	@DbField(sortIndex = R.id.discoverMsgNumber_layout)
	LinearLayout discoverMsgNumberLayout;

	@DbField(sortIndex = R.id.discoverNumber_tv)
	TextView discoverNumberTv;

	@DbField(sortIndex = R.id.user_name_tv)
	private TextView userNameTv;

	@DbField(sortIndex = R.id.my_order_label_tv)
	private TextView myOrderLabelTv;

	@DbField(sortIndex = R.id.my_recommend_label_tv)
	private TextView myRecommendLabelTv;

	@DbField(sortIndex = R.id.store_open_label_tv)
	private TextView storeOpenLabelTv;

	@DbField(sortIndex = R.id.promotion_label_tv)
	TextView promotionLabelTv;

	@DbField(sortIndex = R.id.me_quan_label_tv)
	private TextView meQuanLabelTv;

	@DbField(sortIndex = R.id.points_tv)
	TextView pointsTv;

	/**
	 * The static view fields hold one value shared by all instances of this activity and can be
	 * read from other classes without a reference to it.
	 */
	@DbField(sortIndex = R.id.meMsgNumber_layout)
	public static LinearLayout meMsgNumberLayout;

	@DbField(sortIndex = R.id.number_tv)
	public static TextView numberTv;

	@DbField(sortIndex = R.id.my_message_label_tv)
	private TextView myMessageLabelTv;

	@DbField(sortIndex = R.id.user_image_iv)
	private ImageView userImageIv;

	@DbField(sortIndex = R.id.cover_bg)
	private ImageView coverBg;

	@DbField(sortIndex = R.id.userInfo_layout)
	private RelativeLayout userInfoLayout;
	@DbField(sortIndex = R.id.meMsg_layout)
	public static LinearLayout meMsgLayout;

	@DbField(sortIndex = R.id.my_order_layout)
	private LinearLayout myOrderLayout;

	@DbField(sortIndex = R.id.me_coupons_layout)
	private LinearLayout meCouponsLayout;

	@DbField(sortIndex = R.id.my_store_layout)
	private LinearLayout myStoreLayout;

	@DbField(sortIndex = R.id.promotion_layout)
	LinearLayout promotionLayout;

	@DbField(sortIndex = R.id.more_layout)
	private LinearLayout moreLayout;

	@DbField(sortIndex = R.id.layoutHotline)
	private LinearLayout layoutHotline;

	@DbField(sortIndex = R.id.community_notice_layout)
	private LinearLayout communityNoticeLayout;

	@DbField(sortIndex = R.id.me_new_sms_number_tv)
	public static TextView meNewSmsNumberTv;

	@DbField(sortIndex = R.id.community_new_sms_number_tv)
	public static TextView communityNewSmsNumberTv;

	@DbField(sortIndex = R.id.community_new_sms_tv)
	public static TextView communityNewSmsTv;

	@DbField(sortIndex = R.id.my_message_layout)
	private LinearLayout myMessageLayout;
	@DbField(sortIndex = R.id.my_community_layout)
	private LinearLayout myCommunityLayout;

	@DbField(sortIndex = R.id.poins_layout)
	LinearLayout pointsLayout;
	@DbField(sortIndex = R.id.content_index_layout)
	private LinearLayout contentIndexLayout;
	@DbField(sortIndex = R.id.content_discover_layout)
	private LinearLayout contentDiscoverLayout;

	/**
	 * Starts at 0, matching the index tab that initData shows, so the first switchTab(TAB_INDEX)
	 * does nothing.
	 */
	private int currentTab = 0;

	/**
	 * Values 0, 1 and 2 are compared against currentTab in switchTab.
	 */
	private final int TAB_INDEX = 0;
	private final int TAB_DISCOVER = 1;
	private final int TAB_ME = 2;

	/**
	 * Broadcast action that registerPushReceiver subscribes pushReceiver to; it is public and
	 * static so senders can use the same string.
	 */
	public static String pushAction = "com.cydatra.android.community.activity.home.push";

	/**
	 * Starts empty so startBannerScroll sees no gallery before bindIndex replaces it with the
	 * parsed top banner list.
	 */
	private List<ContactInfo> topBanners = new ArrayList<ContactInfo>();
	/**
	 * These flags decide whether switchTab loads a tab's data; while one is false, every switch to
	 * that tab reloads.
	 */
	boolean indexLoaded = false;

	boolean discoverLoaded = false;

	boolean meLoaded = false;

	boolean extraLoaded = false;
	/**
	 * Receives the result of the version check request sent by checkVersion.
	 */
	private ResultCallback versionListener;

	/**
	 * Created in the constructor with a reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler;

	/**
	 * The receiver fields are declared without initializers, so the objects built here are the
	 * ones later registered and unregistered.
	 */
	public HomeFragmentNewActivity() {
		versionListener = new UpgradeCheckCallback(this);
		handler = new HomeTabHandler(this);
		communityReceiver = new CommunitySwitchReceiver(this);
		pushReceiver = new PushReceiver(this);
	}

	/**
	 * Wires the three bottom tab buttons; each listener gets this activity.
	 */
	private void bindIndexClicks() {
		indexLayout.setOnClickListener(new TabSelectClickListener(this));
		discoverLayout.setOnClickListener(new HomeTabOneClickListener(this));
		meLayout.setOnClickListener(new HomeTabTwoClickListener(this));
	}

	/**
	 * Binds the title bar: community name picker, search icon, and the toggle icon next to the
	 * order panel.
	 */
	private void bindTitleClicks() {

		communityNameLayout
				.setOnClickListener(new SelectCommunityClickListener(this));
		homeSearchIv.setOnClickListener(new HomeCommunitySearchListener(this));
		iconOrderControllerIv.setOnClickListener(new FilterToggleListener(this));

	}

	private void bindSearchClick() {
		discoverSearchIv.setOnClickListener(new HomeSearchListener(this));
	}

	/**
	 * Each panel of the me tab gets its own listener class holding a reference to this activity.
	 */
	private void bindMeClicks() {

		userNameTv.setOnClickListener(new HomeFirstActionListener(this));
		userImageIv.setOnClickListener(new HomeSecondActionListener(this));
		myOrderLayout.setOnClickListener(new HomeOrderClickListener(this));
		myStoreLayout.setOnClickListener(new HomeLoginClickListener(this));
		moreLayout.setOnClickListener(new SettingsClickListener(this));
		userInfoLayout.setOnClickListener(new RefreshClickListener(this));
		meCouponsLayout.setOnClickListener(new CouponClickListener(this));
		communityNoticeLayout.setOnClickListener(new MessageListClickListener(
				this));
		myMessageLayout.setOnClickListener(new UserMessageClickListener(this));
		myCommunityLayout
				.setOnClickListener(new CommunitySelectClickListener(this));
		layoutHotline.setOnClickListener(new HotlinePhoneClickListener(this));

	}

	/**
	 * The three show methods follow one pattern: darkgray3 text and the selected icon for the
	 * active tab, darkgray and normal icons for the others, and only the matching content layout
	 * left visible.
	 */
	private void showIndexTab() {
		Resources res = getResources();
		indexTv.setTextColor(res.getColor(R.color.darkgray3));
		discoverTv.setTextColor(res.getColor(R.color.darkgray));
		meTv.setTextColor(res.getColor(R.color.darkgray));

		indexLabelTv
				.setBackgroundResource(R.drawable.icon_home_index_selected);
		discoverLabelIv
				.setImageResource(R.drawable.icon_home_discover_normal);
		meLabelTv.setBackgroundResource(R.drawable.icon_home_me_normal);

		this.contentIndexLayout.setVisibility(View.VISIBLE);
		this.contentDiscoverLayout.setVisibility(View.GONE);
		this.contentMeLayout.setVisibility(View.GONE);
	}

	private void showDiscoverTab() {
		Resources res = getResources();
		indexTv.setTextColor(res.getColor(R.color.darkgray));
		discoverTv.setTextColor(res.getColor(R.color.darkgray3));
		meTv.setTextColor(res.getColor(R.color.darkgray));

		indexLabelTv.setBackgroundResource(R.drawable.icon_home_index_normal);
		discoverLabelIv
				.setImageResource(R.drawable.icon_home_discover_selected);
		meLabelTv.setBackgroundResource(R.drawable.icon_home_me_normal);
		this.contentIndexLayout.setVisibility(View.GONE);
		this.contentDiscoverLayout.setVisibility(View.VISIBLE);
		this.contentMeLayout.setVisibility(View.GONE);
	}

	private void showMeTab() {
		Resources res = getResources();
		indexTv.setTextColor(res.getColor(R.color.darkgray));
		discoverTv.setTextColor(res.getColor(R.color.darkgray));
		meTv.setTextColor(res.getColor(R.color.darkgray3));

		indexLabelTv.setBackgroundResource(R.drawable.icon_home_index_normal);
		discoverLabelIv
				.setImageResource(R.drawable.icon_home_discover_normal);
		meLabelTv.setBackgroundResource(R.drawable.icon_home_me_selected);
		this.contentIndexLayout.setVisibility(View.GONE);
		this.contentDiscoverLayout.setVisibility(View.GONE);
		this.contentMeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Run from onResume and whenever the me tab is selected, so name, avatar, points and message
	 * counts follow the latest user state.
	 */
	private void refreshAll() {
		updateUserInfo();
		updateAvatar();
		loadScore();
		loadMessageCount();
	}

	/**
	 * A getPageSize() value of 1 selects the branch that shows the user's name and darkgray3
	 * labels; any other value shows the login/register text with darkgray labels.
	 */
	private void updateUserInfo() {
		UserConfig currentUser = UserConfig.getInstance(this);
		Resources res = getResources();
		// The label text comes from getAvatarUrl through toSafeString, as the code stands.
		if (currentUser.getPageSize() == 1) {
			String username = CommonUtils.toSafeString(currentUser.getAvatarUrl());
			// Any getUserPoints() value other than 1 keeps the shop title; exactly 1 switches it
			// to the manager title.
			if (1 != currentUser.getUserPoints()) {
				this.storeOpenLabelTv.setText(R.string.title_phone_shop);
			} else {
				this.storeOpenLabelTv.setText(R.string.title_shop_manager);
			}
			this.userNameTv.setText(username);
			this.myOrderLabelTv.setTextColor(res.getColor(R.color.darkgray3));
			this.myRecommendLabelTv.setTextColor(res
					.getColor(R.color.darkgray3));
			this.storeOpenLabelTv.setTextColor(res.getColor(R.color.darkgray3));
			this.myMessageLabelTv.setTextColor(res.getColor(R.color.darkgray3));
			this.meQuanLabelTv.setTextColor(res.getColor(R.color.darkgray3));
		} else {
			this.userNameTv
					.setText(getString(R.string.tv_text_login_register));
			this.myOrderLabelTv.setTextColor(res.getColor(R.color.darkgray));
			this.myRecommendLabelTv.setTextColor(res.getColor(R.color.darkgray));
			this.storeOpenLabelTv.setTextColor(res.getColor(R.color.darkgray));
			this.meQuanLabelTv.setTextColor(res.getColor(R.color.darkgray));
			this.myMessageLabelTv.setTextColor(res.getColor(R.color.darkgray));
			this.storeOpenLabelTv.setText(R.string.title_phone_shop);
		}
	}

	/**
	 * Uses the same getPageSize() == 1 test as updateUserInfo to decide whether to load the stored
	 * head image from headImagePath.
	 */
	private void updateAvatar() {
		UserConfig currentUser = UserConfig.getInstance(this);
		// The cover overlay is shown only when the file decodes to a bitmap; on a missing or
		// undecodable file the default icon is used and the cover visibility is left unchanged.
		if (currentUser.getPageSize() == 1) {
			File file = new File(headImagePath);
			if (file.exists()) {
				Bitmap curHeadImage = BitmapFactory
						.decodeFile(headImagePath);
				// BitmapFactory.decodeFile returns null when the file cannot be decoded, so this
				// branch covers corrupt or non-image files.
				if (null == curHeadImage) {
					userImageIv
							.setImageResource(R.drawable.icon_user_new_login);
				} else {
					userImageIv.setImageBitmap(curHeadImage);
					coverBg.setVisibility(View.VISIBLE);
				}
			} else {
				userImageIv.setImageResource(R.drawable.icon_user_new_login);
			}

		} else {
			userImageIv.setImageResource(R.drawable.icon_user_new_login);
			coverBg.setVisibility(View.GONE);
		}
	}

	/**
	 * The points panel is hidden unless getPageSize() is 1; otherwise a request keyed by community
	 * and user code goes out with no progress message.
	 */
	private void loadScore() {
		UserConfig currentUser = getUserState();
		if (currentUser.getPageSize() != 1) {
			pointsLayout.setVisibility(View.GONE);
		} else {
			Map<String, Object> par = new HashMap<String, Object>();
			par.put("communityCode", communityCode);
			par.put("userCode", UserConfig.getInstance(this).getDefaultName());
			HttpRequest request = new HttpRequest(
					"http://api.service.example/gateway/user/score", par);
			HttpTask task = new HttpTask(this, -1, 0, 0,
					new UnreadCountListener(this));
			task.execute(request);
		}
	}

	/**
	 * Sent on the first switch to the me tab while meLoaded is false; PromotionBannerListener
	 * handles the reply.
	 */
	private void loadPromotions() {
		LogUtil.error("communityCode = " + communityCode);

		Map<String, Object> par = new HashMap<String, Object>();
		par.put("communityCode", communityCode);
		HttpRequest request = new HttpRequest(
				"http://api.service.example/gateway/promotion", par);
		HttpTask task = new HttpTask(this, -1, 0, 0,
				new PromotionBannerListener(this));
		task.execute(request);
	}

	/**
	 * Opens MyFileActivity in the same state that updateUserInfo shows the user's name; otherwise
	 * the login screen is opened instead.
	 */
	final void openMyFile() {
		if (getUserState().getPageSize() == 1) {
			startActivity(new Intent(this, MyFileActivity.class));
		} else {
			goLogin();
		}
	}

	/**
	 * The community code is added only when a community is known; the login screen is started
	 * through startActivityForGroup under the "USER_LOGIN" key.
	 */
	private void goLogin() {

		Intent intent = new Intent(this, UserLoginNewActivity.class);
		intent.putExtra("loginModel", 2);
		if (community != null) {
			intent.putExtra("COMMUNITY_CODE", community.getCode());
		}
		this.startActivityForGroup("USER_LOGIN", intent);

	}

	/**
	 * Reads the newest stored message through the DAO returned for index 20.
	 */
	private String getLatestMessageDate() {
		MessageModel model = ((MessageModelDao) DaoFactory.getInstance(this)
				.getDao(20)).findLatest();
		// With no stored messages the date sent to the server is an empty string.
		return model != null ? model.getDate() : "";
	}

	/**
	 * Any exception while building or sending the request is swallowed, so a failure leaves the
	 * badges as they were.
	 */
	final void loadMessageCount() {
		try {
			Map<String, Object> par = new HashMap<String, Object>();
			// Only code, latitude and longitude are copied from the default community, and
			// communityCode is not updated here.
			if (community == null) {
				Community communityConfig = DefaultCommunityConfig
						.getDefaultCommunity(this);
				if (communityConfig != null) {
					community = new Community();
					community.setCode(communityConfig.getCode());
					community.setLatitude(communityConfig.getLatitude());
					community.setLongitude(communityConfig.getLongitude());
				}
			}
			// When no community can be found the request simply omits communityCode.
			if (community != null) {
				par.put("communityCode", community.getCode());
			}
			par.put("userCode", getUserState().getDefaultName());
			// The server is asked for messages newer than the latest stored one.
			par.put("date", getLatestMessageDate());
			HttpRequest request = new HttpRequest(
					"http://api.service.example/gateway/message/community/count",
					par);
			HttpTask task = new HttpTask(this, -1, 0, 0,
					new MessageCountListener(this));
			task.execute(request);
		} catch (Exception e) {
		}

	}

	/**
	 * The geocode task is started only while a network is available; its result reaches
	 * LocationCallbackAdapter.
	 */
	private void startLocationTask() {
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
		if (isNetworkAvailable) {
			CityGeocodeTask task = new CityGeocodeTask(this,
					new LocationCallbackAdapter(this), false);
			task.execute();
		}
	}

	/**
	 * Resolves the active community and derives communityCode and the title text from it.
	 */
	void applyCommunity(Community c) {
		// With no community passed, a copy is built from the DAO at index 2; only code, name,
		// longitude and latitude are copied.
		if (c == null) {
			LogUtil.error("HomeFragementNewActivity c == null ");
			CommunityDao dao = (CommunityDao) DaoFactory.getInstance(this)
					.getDao(2);
			Community communityConfig = dao.findDefault();
			// With neither a passed nor a stored community this returns early, leaving community,
			// communityCode and the title text unchanged.
			if (communityConfig == null) {
				LogUtil.error("HomeFragementNewActivity communityConfig == null ");
				return;
			} else {
				LogUtil.error("HomeFragementNewActivity communityConfig is not null ");
			}
			community = new Community();
			community.setCode(communityConfig.getCode());
			community.setName(communityConfig.getName());
			community.setLongitude(communityConfig.getLongitude());
			community.setLatitude(communityConfig.getLatitude());
		} else {
			community = c;
		}
		LogUtil.error("HomeFragementNewActivity c is not null ");
		// Every load that follows uses this code, so it must be set before loadIndex runs.
		this.communityCode = community.getCode();
		LogUtil.error("HomeFragementNewActivity communityName  "
				+ community.getName());
		showCommunityName(community);
	}

	/**
	 * The "list" entry of the parsed channel map is handed to DiscoverViews with the gallery and
	 * item containers.
	 */
	void bindDiscover(Map<String, Object> data) {
		List discoveries = (List) data.get("list");
		DiscoverViews.bindChannelGroups(discoveries, galleryDiscover, itemLayout, this);

	}

	/**
	 * Same cache-then-refresh pattern as loadIndexData: with no cached discover data a request
	 * with a progress message is forced, otherwise the cache is drawn first and the refresh uses
	 * the caller's flag.
	 */
	private void loadDiscover(boolean displayProgress) {
		String content = HomeFragmentConfig.getInstance(this).getDiscoverData(
				communityCode, this);
		boolean bool = CommonUtils.isEmpty(content);
		// CommonUtils.isEmpty decides between the two branches.
		if (bool) {
			loadChannels(true);
		} else {
			Map<String, Object> data = ChannelListParser.parseChannels(content,
					this);
			bindDiscover(data);
			loadChannels(displayProgress);
		}
	}

	/**
	 * A null community shows a fixed placeholder text.
	 */
	private void showCommunityName(Community community) {

		if (community == null) {
			communityNameTv.setText("未选择小区");
		} else {
			String name = CommonUtils.toSafeString(community.getName());
			// Names over 10 characters are cut to the first 10 plus "...", so a 12-character name
			// shows as 13 characters; names of 10 or fewer show unchanged.
			if (name.length() > 10) {
				name = name.substring(0, 10);
				name = name + "...";
				communityNameTv.setText(name);
			} else {
				communityNameTv.setText(name);
			}
		}
	}

	/**
	 * Fills the index tab from a parsed map with four lists: topBannerList, channelList,
	 * bottomBannerList and middleBannerList.
	 */
	void bindIndex(Map<String, Object> content) {
		totalGalleryLayout.setVisibility(View.VISIBLE);
		List<ContactInfo> images = (List<ContactInfo>) content
				.get("topBannerList");
		// With no top banner list a default gallery is bound and scrolling is not started; with a
		// list it is kept in topBanners and scrolling restarts.
		if (images == null) {
			BannerViews.bindDefaultGallery(null, bannerPager, bannerAdapter, this);
		} else {
			topBanners = images;
			BannerViews.bindGallery(topBanners, bannerPager, bannerAdapter,
					loadingView, indexBannerIndicator,
					indexBannerIndicatorLayout, this);
			startBannerScroll();
		}

		// The remaining three lists are passed to BannerViews as they are, whether or not they are
		// null.
		List menus = (List) content.get("channelList");
		BannerViews.bindMoreGrid(menus, indexItemsLayout, this);

		List infos = (List) content
				.get("bottomBannerList");
		BannerViews.bindIndexItems(infos, indexBottomChannels, this);

		List packageAds = (List) content
				.get("middleBannerList");
		BannerViews.bindBannerStrip(packageAds, indexMiddleBanners, this);
	}

	/**
	 * When displayProgress is false both message and error stay -1; otherwise the loading and
	 * failure string ids are passed to HttpTask.
	 */
	private void loadChannels(boolean displayProgress) {
		int message = -1;
		int error = -1;
		// A true flag is set by loadDiscover when there is no cached content, so the user sees
		// progress only when nothing is on screen.
		if (displayProgress) {
			message = R.string.message_loading;
			error = R.string.message_loading_fail;
		}
		Map<String, Object> par = new HashMap<String, Object>();
		par.put("communityCode", communityCode);
		HttpRequest request = new HttpRequest(
				"http://api.service.example/gateway/channels", par);
		HttpTask task = new HttpTask(this, message, 0, error,
				new ChannelsLoadListener(this));
		task.execute(request);
	}

	/**
	 * Like loadChannels, but HomeLoadListener also receives forceRefresh; exceptions while
	 * building or sending the request are swallowed.
	 */
	private void loadEntries(boolean displayProgress, boolean forceRefresh) {
		int message = -1;
		int error = -1;
		if (displayProgress) {
			message = R.string.message_loading;
			error = R.string.message_loading_fail;
		}
		try {
			Map<String, Object> par = new HashMap<String, Object>();
			par.put("communityCode", communityCode);
			HttpRequest request = new HttpRequest(
					"http://api.service.example/gateway/entries", par);
			HttpTask task = new HttpTask(this, message, 0, error,
					new HomeLoadListener(this, forceRefresh));
			task.execute(request);
		} catch (Exception e) {
		}
	}

	/**
	 * Must run after the view fields are set, since it resizes bannerPager and totalGalleryLayout.
	 */
	private void initViews() {
		screenWidth = CommonUtils.getScreenWidth(this);
		// Avatar file in the app's private files directory, named headImage.png.
		headImagePath = getFilesDir().getAbsolutePath() + File.separator
				+ "headImage.png";

		hideNavigationBar();
		indexScroll.setVerticalScrollBarEnabled(false);
		discoverScroll.setVerticalScrollBarEnabled(false);
		// Banner height is 9/32 of the screen width with integer division: for a width of 1080, 9
		// * 1080 / 32 = 9720 / 32 = 303.
		int itemNum = 32;
		int bannerHeight = 9 * screenWidth / itemNum;
		// 顶部banner高度
		ViewGroup.LayoutParams para = bannerPager.getLayoutParams();
		para.height = bannerHeight;
		bannerPager.setLayoutParams(para);
		ViewGroup.LayoutParams para2 = totalGalleryLayout.getLayoutParams();
		para2.height = bannerHeight;
		totalGalleryLayout.setLayoutParams(para2);

	}

	/**
	 * Order matters: receivers are registered before data loads, the community and its code are
	 * resolved before loadIndex, and the launch intent's action is handled last.
	 */
	private void initData() {

		try {
			// Push initialization failures are swallowed so they cannot stop the rest of startup.
			PushManager.getInstance().initialize(this.getApplicationContext());
		} catch (Exception e) {

		}
		checkVersion();

		registerCommunityReceiver();
		registerPushReceiver();

		// Takes the default community from DefaultCommunityConfig; it may be null, which
		// applyCommunity handles.
		loadCommunity();

		// Sets communityCode, which the index cache lookup and request in loadIndex need.
		applyCommunity(community);

		showIndexTab();

		// Creates the banner adapter and loads the index without progress and without
		// forceRefresh.
		loadIndex();

		// The "title" and "action" extras of the launch intent go to CommonUtils.handleAction, as
		// the list and banner clicks do.
		handleIntent();

	}

	private void bindClicks() {
		bindIndexClicks();
		bindTitleClicks();
		bindSearchClick();
		bindMeClicks();
	}

	/**
	 * Reads the extras of the intent that started this activity.
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		CommonUtils.handleAction(intent.getStringExtra("title"),
				intent.getStringExtra("action"), this);
	}

	private void loadCommunity() {
		community = DefaultCommunityConfig.getDefaultCommunity(this);
	}

	/**
	 * Sends the device type "Android" and the current version code; the reply goes to
	 * versionListener, and any exception is swallowed.
	 */
	private void checkVersion() {
		try {
			Map<String, Object> par = new HashMap<String, Object>();
			par.put("deviceType", "Android");
			par.put("versionCode", CommonUtils.getVersionCode(this));
			HttpRequest request = new HttpRequest(
					"http://api.service.example/gateway/app/version/check",
					par);
			HttpTask task = new HttpTask(this, -1, 0, 0, versionListener);
			task.execute(request);
		} catch (Exception e) {

		}
	}

	/**
	 * The adapter is created before loading so that bindIndex, which may run at once from the
	 * cache, can pass it to BannerViews.
	 */
	private void loadIndex() {
		createBannerAdapter();
		loadIndexData(false, false);
	}

	private void createBannerAdapter() {
		bannerAdapter = new BannerPageListener(bannerPager);
	}

	/**
	 * Automatic rotation starts only for more than one banner; with zero or one image the old
	 * executor is shut down and none replaces it.
	 */
	private void startBannerScroll() {
		try {
			// bindIndex runs for the cached page and again for the fresh one: one rotation only
			stopBannerScroll();
			List<ContactInfo> gallery = topBanners;
			MyViewPager pager = bannerPager;
			// isEmptyList rules out a null or empty list before size is read.
			if (!CommonUtils.isEmptyList(gallery) && gallery.size() > 1) {
				bannerExecutor = Executors
						.newSingleThreadScheduledExecutor();
				bannerTask = new BannerRotateTask(this, pager, gallery,
						pager.getCurrentItem());
				// The first rotation runs 3 seconds after scheduling and later ones 3 seconds
				// after the previous run ends, on the executor's single background thread.
				bannerExecutor.scheduleWithFixedDelay(bannerTask, 3, 3,
						TimeUnit.SECONDS);
			}
		} catch (Exception e) {
		}
	}

	private BroadcastReceiver communityReceiver;

	private BroadcastReceiver pushReceiver;

	/**
	 * shutdownNow interrupts a running rotation and drops pending ones; exceptions are swallowed.
	 */
	final void stopBannerScroll() {
		try {
			if (bannerExecutor != null) {
				// The field is not cleared, so a later call shuts down the same, already stopped
				// executor again.
				bannerExecutor.shutdownNow();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Listens for the action published by SearchCommunityActivity when a community is picked.
	 */
	private void registerCommunityReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION);
		registerReceiver(communityReceiver, filter);
	}

	private void registerPushReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(pushAction);
		registerReceiver(pushReceiver, filter);
	}

	/**
	 * The order panel is hidden unless getPageSize() is 1; otherwise the user's latest order is
	 * requested.
	 */
	private void loadLatestOrder() {
		UserConfig cb = UserConfig.getInstance(this);
		if (cb.getPageSize() != 1) {
			orderLayout.setVisibility(View.GONE);
		} else {
			Map<String, Object> par = new HashMap<String, Object>();
			par.put("userCode", cb.getDefaultName());
			HttpRequest request = new HttpRequest(
					"http://api.service.example/gateway/order/latestOrder",
					par);
			// Unlike the other requests here, the error argument is -1 rather than 0.
			HttpTask task = new HttpTask(this, -1, 0, -1, new OrderListener(
					this));
			task.execute(request);
		}
	}

	/**
	 * Switching to the tab already shown does nothing; otherwise the tab is shown and its data
	 * loaded while its loaded flag is false.
	 */
	public void switchTab(int tab) {
		// The me tab always runs refreshAll after a switch, whatever meLoaded holds.
		if (currentTab != tab) {
			currentTab = tab;
			if (tab == TAB_INDEX) {
				showIndexTab();
				if (!indexLoaded) {
					loadIndexData(true, false);
				}
			} else if (TAB_DISCOVER == tab) {
				showDiscoverTab();
				if (!discoverLoaded) {
					loadDiscover(false);
				}
			} else if (TAB_ME == tab) {
				showMeTab();
				if (!meLoaded) {
					loadPromotions();
				}
				refreshAll();
			}
		}
	}

	/**
	 * "mail" zeroes the user rank, "boardcast" zeroes the user score, and any other action, null
	 * included, zeroes both; the state is then saved and the total badge updated, with exceptions
	 * swallowed.
	 */
	public void clearNotification(String action) {
		try {
			UserConfig cb = getUserState();
			// Calling equals on the literal keeps a null action out of a NullPointerException.
			if ("mail".equals(action)) {
				cb.setUserRank(0);
			} else if ("boardcast".equals(action)) {
				cb.setUserScore(0);
			} else {
				cb.setUserScore(0);
				cb.setUserRank(0);
			}
			// Saves through a fresh getUserState() call rather than the cb reference.
			getUserState().save(this);
			HomeBadgeHelper.updateTotalBadge(cb);
		} catch (Exception e) {
		}
	}

	/**
	 * Draws cached index data right away and then refreshes it; with no cache the request always
	 * shows progress, otherwise it follows displayProgress.
	 */
	public void loadIndexData(boolean displayProgress, boolean forceRefresh) {
		String content = HomeFragmentConfig.getInstance(this).getIndexData(
				communityCode, this);
		boolean bool = CommonUtils.isEmpty(content);
		// Both branches send the entries request; only the progress flag and the immediate bind
		// differ.
		if (bool) {
			loadEntries(true, forceRefresh);
		} else {
			Map<String, Object> data = HomeConfigParser.parseIndex(content,
					this);
			bindIndex(data);
			loadEntries(displayProgress, forceRefresh);
		}
	}

	/**
	 * Dispatches clicks by view id; list item handlers read the model that the binding code stored
	 * as the view's tag.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.weixin_layout == v.getId()) {
			shareToWeChatSession();
		} else if (R.id.xinlang_layout == v.getId()) {
			shareToWeibo();
		} else if (R.id.friendCircle_layout == v.getId()) {
			shareToWeChatTimeline();
		} else if (R.id.item_nine_grid == id) {
			// An enabled menu item switches to the discover tab; a disabled one runs its token as
			// an action with its name as the title.
			MenuItem item = (MenuItem) v.getTag();
			if (item.isEnabled()) {
				switchTab(TAB_DISCOVER);
			} else {
				String action = item.getToken();
				CommonUtils.handleAction(item.getName(), action, this);
			}
		} else if (R.id.item_index == id) {
			ContactInfo item = (ContactInfo) v.getTag();
			if (item != null) {
				String action = item.getRemark();
				CommonUtils.handleAction(item.getImageUrl(), action, this);
			}
		}

		else if (R.id.order_item == id) {
			// isFastDoubleClick keeps a quick second tap from opening the same screen twice.
			if (!CommonUtils.isFastDoubleClick()) {
				Order model = (Order) v.getTag();
				if (model != null) {
					int status = model.getStatus();
					// Status 10 opens PayActivity through the "HOME_ORDER_PAY" group key with the
					// order code, a back flag and the pay method; any other status opens
					// OrderDetailActivity.
					if (10 == status) {
						Intent payIntent = new Intent(HomeFragmentNewActivity.this,
								PayActivity.class);
						payIntent.putExtra("orderCode",
								model.getOrderCode());
						payIntent.putExtra("BACK_FLAG", true);
						payIntent.putExtra("PAY_METHOD",
								model.getPay());
						HomeFragmentNewActivity.this.startActivityForGroup(
								"HOME_ORDER_PAY", payIntent);
					} else {
						String orderCode = model.getOrderCode();
						Intent intent = new Intent(HomeFragmentNewActivity.this,
								OrderDetailActivity.class);
						intent.putExtra("orderCode", orderCode);
						startActivity(intent);
					}
				}
			}
		} else if (R.id.message_item_id == id) {
			MessageModel model = (MessageModel) v
					.getTag(R.id.message_item_id);
			if (model != null) {
				CommonUtils.handleAction(model.getTitle(), model.getAction(),
						this);
			}
		} else if (
		R.id.home_fragment_discover_channel_top == id
				|| R.id.home_fragment_discover_channel_bottom == id) {
			// Both the top and bottom channel views store their item under the bottom channel's id
			// key, so one lookup serves both.
			MenuItem item = (MenuItem) v
					.getTag(R.id.home_fragment_discover_channel_bottom);
			if (item != null) {
				String action = item.getToken();
				CommonUtils.handleAction(item.getName(), action, this);
			}
		} else if (R.id.banner1_iv == id || R.id.banner2_1_iv == id
				|| R.id.banner2_2_iv == id || R.id.banner3_1_iv == id
				|| R.id.banner3_2_iv == id || R.id.banner3_3_iv == id) {
			ContactInfo item = (ContactInfo) v.getTag();
			if (item != null) {
				String action = item.getRemark();
				CommonUtils.handleAction(item.getImageUrl(), action, this);
			}
		}
	}

	/**
	 * The layout must be set before the view fields are used, and bindClicks comes last, after the
	 * views and data are in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_fragment_new);
		// Runs before initViews, which reads bannerPager, totalGalleryLayout and the scroll views.
		injectViews();
		initViews();
		initData();
		// Started after initData so communityCode is already resolved when location results
		// arrive.
		startLocationTask();
		bindClicks();

	}

	/**
	 * Both receivers are built in the constructor, so the null checks pass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != communityReceiver) {
			unregisterReceiver(communityReceiver);
		}
		if (null != pushReceiver) {
			unregisterReceiver(pushReceiver);
		}
		stopBannerScroll();
	}
	
	/**
	 * Back calls goHome and reports the key as consumed; other keys go to the superclass, whose
	 * result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goHome();
			break;
		default:
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * Runs after onCreate, so headImagePath and the views are ready for refreshAll.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadLatestOrder();

		refreshAll();
	}
}
