/*
 * Shows one store's detail page: onCreate loads the layout and injects the annotated view fields,
 * then initData registers the comment receiver, reads the default community and the intent extras,
 * posts a collect task, reads the saved pin state and requests the store profile over HTTP with a
 * StoreDetailLoadListener bound to this activity. The package-visible fill methods draw the two
 * header variants and the body from store, priceDetails and comments, hiding each section whose
 * data is empty. Pinning toggles collected and topPending in onClick and broadcasts StoreTop.
 * Comments returned through onActivityResult are prepended to the list and redrawn locally.
 */
package com.cydatra.android.community.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.StoreCollectDao;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.StoreCollectTask;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model.StoreCollect;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.StringHolder;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.DateUtils;
import com.cydatra.android.community.store.StoreViews;
import com.cydatra.android.community.widget.store.StoreViewUpdater;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.event.EventBus;
import com.mirevik.android.util.webimage.WebImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	商家详情
 */
public class StoreDetailActivity extends ShareBaseActivity implements OnClickListener {
	
	

	/**
	 * Each DbField annotation in this class carries, as sortIndex, the layout view id for its
	 * field; the opening-hours block is filled by StoreViews.fillTimeList, and the visibility it
	 * leaves decides whether dialTimeLayout is shown.
	 */
	@DbField(sortIndex = R.id.open_time_layout)
	private LinearLayout openTimeLayout;
	
	
	/**
	 * 地址
	 */
	@DbField(sortIndex = R.id.address_layout)
	private 	LinearLayout addressLayout;
	@DbField(sortIndex = R.id.address_name_layout)
	private 	LinearLayout addressNameLayout;
	@DbField(sortIndex = R.id.address_name_tv)
	private 	TextView addressNameTv;
	
	/**
	 * 总价
	 */
	@DbField(sortIndex = R.id.total_price_layout)
	private 	LinearLayout totalPriceLayout;
	@DbField(sortIndex = R.id.price_layout)
	private 	LinearLayout priceLayout;
	@DbField(sortIndex = R.id.price_item_layout)
	private 	LinearLayout priceItemLayout;
	
	/**
	 * 评论
	 */
	@DbField(sortIndex = R.id.comment_layout)
	private 	LinearLayout commentLayout;
	@DbField(sortIndex = R.id.check_all_comment_layout)
	private 	LinearLayout checkAllCommentLayout;
	@DbField(sortIndex = R.id.comment_item_layout)
	private 	LinearLayout commentItemLayout;
	
 
	
	/**
	 * 无订单--商家信息
	 */
	@DbField(sortIndex = R.id.noneOrderStoreHeaderInfo_layout)
	private LinearLayout noneOrderStoreHeaderInfoLayout;
	@DbField(sortIndex = R.id.noneOrderStoreLogo_iv)
	private WebImageView noneOrderStoreLogoIv;
	@DbField(sortIndex = R.id.orderNoStoreName_tv)
	private TextView orderNoStoreNameTv;
	@DbField(sortIndex = R.id.noneOrderStoreCommentNumber_tv)
	private TextView  noneOrderStoreCommentNumberTv;
	@DbField(sortIndex = R.id.noneOrderStoreDialNumber_tv)
	private TextView  noneOrderStoreDialNumberTv;
	
	/**
	 * 有订单--商家信息
	 */
	@DbField(sortIndex = R.id.orderStoreHeaderInfo_layout)
	private LinearLayout orderStoreHeaderInfoLayout;
	@DbField(sortIndex = R.id.orderStoreBusinessStatus_tv)
	private TextView orderStoreBusinessStatusTv;
	@DbField(sortIndex = R.id.orderStoreStar_layout)
	private LinearLayout orderStoreStarLayout;
	@DbField(sortIndex = R.id.orderStoreLogo_iv)
	private WebImageView orderStoreLogoIv;
	@DbField(sortIndex = R.id.orderStoreName_tv)
	private TextView orderStoreNameTv;
	@DbField(sortIndex = R.id.ordreStoreSendPrice_tv)
	private TextView  orderStoreSendPriceTv;
	@DbField(sortIndex = R.id.orderStoreSalesCount_tv)
	private TextView orderStoreSalesCountTv;
	
	@DbField(sortIndex = R.id.orderStoreSendSpeed_tv)
	private TextView orderStoreSendSpeedTv;
	@DbField(sortIndex = R.id.orderStoreDist_tv)
	private TextView orderStoreDistTv;
	
	
	
	/**
	 * for header
	 */
	String storeCode;
	/**
	 * These fields are package-visible, and no method here assigns store or storeName, so they are
	 * set from outside this class; until store is set, the three fill methods take their empty
	 * branches.
	 */
	NStore store;
	String storeName;
	String typeId;
	String shareCode;
	
	/**
	 * 优惠与说明
	 */
	
	@DbField(sortIndex = R.id.discount_layout)
	private 	LinearLayout discountLayout;
	
	
	
	/**
	 * Stay 0.0 until fillStoreBody copies them from the store; openRoutePlan passes them on as
	 * extras.
	 */
	private double longitude;
	private double latitude;
	
	@DbField(sortIndex = R.id.video_layout)
	LinearLayout videoLayout;
	
	
	

	@DbField(sortIndex = R.id.discount_tv)
	private TextView discountTv;
	
	@DbField(sortIndex = R.id.storeMedia_layout)
	LinearLayout storeMediaLayout;
	
	
	

	@DbField(sortIndex = R.id.praiseNumber_tv)
	TextView praiseNumberTv;
	
	@DbField(sortIndex = R.id.description_layout)
	private 	LinearLayout descriptionLayout;
	
	@DbField(sortIndex = R.id.desc_tv)
	private TextView descTv;
	
	/*
	 * 营业时间&电话
	 */
	@DbField(sortIndex = R.id.dial_time_layout)
	private 	LinearLayout dialTimeLayout;
	@DbField(sortIndex = R.id.dial_layout)
	private 	LinearLayout dialLayout;
	
	
	
	/**
	 * Default entry flag, replaced by the STORE_ENTRY_FLAG extra in readIntentExtras;
	 * getStringExtra yields null when that extra is absent.
	 */
	String storeEntryFlag = Store.ENTRY_FLAG_HOME;
	/**
	 * collected is the current pin state; topPending is set when a pin record exists whose opType
	 * is neither 0 nor 1, or when the user has just unpinned, and in onClick it turns the next pin
	 * into an uncollectStore call instead of collectStore.
	 */
	boolean collected = false;
	private boolean topPending = false;
	
	/**
	 * Both lists start empty, so the body hides the comment and price sections when nothing has
	 * been supplied.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	
	List<PriceDetail> priceDetails = new ArrayList<PriceDetail>();

	private String communityCode = "";
	
	/**
	 * Prefixes for the comment and call counters; onActivityResult and onResume rebuild those
	 * labels with the same prefixes.
	 */
	private String commentPrefix = "评论 ";
	private String dialPrefix = "拨打 ";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// injectViews runs after setContentView, so the views of activity_store_detail_new are in
		// place when it runs.
		super.onCreate(savedInstanceState);

		// 加载一级布局
		setContentView(R.layout.activity_store_detail_new);
		injectViews();
		

		// 初始化
		initData();
		
		afterInit();
	}

	private void initData() {
		// Order matters: storeCode is read before startCollectTask, checkCollected and loadStore
		// use it, and communityCode is read before loadStore sends it; the receiver registered
		// here is removed in onDestroy.
		registerCommentReceiver();
		
		loadCommunity();
		setupTitleButtons();
		readIntentExtras();
		
		startCollectTask();
		checkCollected();
		
		loadStore(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with registerCommentReceiver in initData; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so registration must stay on the onCreate
		// path.
		unregisterReceiver(storeReceiver);
	}

	/**
	 * 打开价格列表
	 */
	void openPriceList(List<PriceDetail> priceSet) {
		
		Intent intent = null;
		// Nothing starts when the list is empty, so callers can pass an unchecked list; otherwise
		// the list goes as a Serializable extra along with the store code, the store and the entry
		// flag.
		if (!CommonUtils.isListEmpty(priceSet)) {
			intent = new Intent(this, PriceListActivity.class);
			intent.putExtra("priceList", (Serializable)priceSet);
		}
		
		if (intent != null) {
			intent.putExtra("STORE_CODE", storeCode);
			intent.putExtra("STORE", store);
			intent.putExtra("STORE_ENTRY_FLAG", storeEntryFlag);
			startActivity(intent);
		}
	}
	
	void loadStore(boolean initializing) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("communityCode", communityCode);
		parameters.put("storeCode", storeCode);
		
		// An initial load shows the loading message and reports failure with the store-list fail
		// text; a later call passes 0 for both ids to HttpTask.
		int loadingMessage = 0;
		int failMessage = 0;
		if (initializing) {
			loadingMessage = R.string.message_loading;
			failMessage = R.string.message_select_store_list_fail;
		}
		
		HttpRequest request = new HttpRequest("http://data.community-service.example/gateway/store/profile", parameters);
		
		// The response is handled by StoreDetailLoadListener, which is given this activity.
		new HttpTask(this, loadingMessage, 0, failMessage, new StoreDetailLoadListener(this)).execute(request);
	}
	
	private void registerCommentReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action string reach storeReceiver.
		filter.addAction("com.cydatra.android.community.activity.storedetail.addComemnt");
		
		registerReceiver(storeReceiver, filter);
	}
	
	/**
	 * Created in the field initializer, so it already exists when initData registers it during
	 * onCreate.
	 */
	private BroadcastReceiver storeReceiver = new StoreReceiver(this);

	private void readIntentExtras() {
		// Sets the inherited share mode to the WeChat timeline model before any share content is
		// built.
		shareFlagModel=WXEntryActivity.MODEL_TIMELINE;
		storeCode = getIntent().getStringExtra("STORE_CODE");
		storeEntryFlag = getIntent().getStringExtra("STORE_ENTRY_FLAG");
	}
	
	/**
	 * Cancelled at the end of every onClick when set.
	 */
	Dialog dialog = null;	
	/**
	 * 获取分享网址，图片地址，标题等
	 */
	final void setShareContent(){
		
		// Dereferences store, so this may only run after store is set; a null phone becomes an
		// empty string in the messages.
		String storePhoneno = this.store.getPhone1() != null ? this.store.getPhone1() : "";
		
		// 微信分享
		shareUrl = getString(R.string.share_store_by_weixin_url);
		shareTitle = getString(R.string.share_store_by_weixin_title);
		shareMessage = getString(R.string.share_store_by_weixin_message);
		// Each template has STORE_NAME replaced by the escaped store name and STORE_PHONE by the
		// phone; the timeline messages below get the same treatment.
		shareMessage = this.shareMessage.replace("STORE_NAME", CommonUtils.escapeText(this.storeName));
		shareMessage = this.shareMessage.replace("STORE_PHONE", storePhoneno);
		
		// 微信朋友圈分享
		this.timelineUrl = getString(R.string.share_store_by_friend_circle_url);
		this.timelineTitle = getString(R.string.share_store_by_friend_circle_title);
		this.timelineMessage = getString(R.string.share_store_by_friend_circle_message);
		this.timelineMessage = this.timelineMessage.replace("STORE_NAME", CommonUtils.escapeText(this.storeName));
		this.timelineMessage = this.timelineMessage.replace("STORE_PHONE", storePhoneno);
		
		// 微博分享
		this.oauthUrl = getString(R.string.share_store_by_weibo_url);
		this.oauthTitle = getString(R.string.share_store_by_weibo_title);
		// The weibo message is the resource text as is, with no placeholder substitution.
		this.oauthMessage = getString(R.string.share_store_by_weibo_message);
	}
	private void afterInit() {
	}
	
	private void startCollectTask() {
		StoreCollectTask task = new StoreCollectTask(this);
		task.setStoreCode(storeCode);
		task.setEntryFlag(storeEntryFlag);
		
		// Posted on the shared EventBus instance; it needs storeCode already read from the intent.
		EventBus.getInstance().post(task);
	}
	
	private void setupTitleButtons(){
		//返回按钮,操作按钮
		setLeftButton(R.drawable.button_back_black_selector, 0, new StoreDetailCloseListener(this));
		setRightButton(R.drawable.icon_store_detail_opt, 0, new StoreDetailOptionsListener(this));
	}
	
	private void checkCollected() {
		// Looks up pin records for the current user and this store; only the first record's opType
		// is checked.
		StoreCollectDao dao = (StoreCollectDao)DaoFactory.getInstance(this).getDao(17);
		List<StoreCollect> collects = dao.findByStoreAndUser(getUserState().getUserId(), storeCode);
		
		if (CommonUtils.isListEmpty(collects)) {
			collected = false;
		} else {
			int opType = collects.get(0).getOpType();
			// opType 0 or 1 means pinned; any other value, say 2, leaves the store unpinned but
			// sets topPending, so the next pin tap takes the uncollectStore path.
			if (1 == opType || 0 == opType) {
				collected = true;
			} else {
				topPending = true;
				collected = false;
			}
		}
	}
	
	private void loadCommunity() {
		Community defaultCommunity = DefaultCommunityConfig.getDefaultCommunity(this);
		if (defaultCommunity != null) {
			// Left as the empty string when no default community exists, and sent that way in the
			// profile request.
			communityCode = defaultCommunity.getCode();
		}
	}
	
	/**
	 * 有订单的商家头部信息
	 */
	final void fillStoreHeader() {
		if (store!=null) {
			
			// Shown only when store is set; with no store, only the name view is hidden.
			orderStoreHeaderInfoLayout.setVisibility(View.VISIBLE);
			
			ImageView topImage=(ImageView) findViewById(R.id.top_iv);
			ImageView onSiteFlagQuanImage=(ImageView) findViewById(R.id.onSiteFlagQuan_iv);
			ImageView recommImage=(ImageView) findViewById(R.id.recomm_iv);
			ImageView isRestImage=(ImageView) findViewById(R.id.icon_store_rest);
			// These icon views are looked up by id here rather than injected; StoreViewUpdater
			// sets them from the store.
			StoreViewUpdater.updateStoreIcons(store, topImage, onSiteFlagQuanImage, recommImage, isRestImage);
			
			String storeName=store.getStoreName();
			
			if (CommonUtils.isEmpty(storeName)) {
				orderStoreNameTv.setVisibility(View.GONE);
			}else {
				orderStoreNameTv.setText(storeName+"");
			}
			
			//月售单数
			orderStoreSalesCountTv.setText(store.getSalesCount()+"");
			//预计送达速度
			orderStoreSendSpeedTv.setText(store.getOnSiteSpeed()+"");
			//配送距离
			orderStoreDistTv.setText(CommonUtils.formatDistance(store.getDist() * 1.0D / 1000)+"");
			
			int sendFees = store.getSendFees();
			int onSiteFees = store.getOnSiteFees();
			//起送费
			orderStoreSendPriceTv.setText(CommonUtils.formatSendFee(sendFees, onSiteFees));
			
			int status= store.getBusinessStatus();
			// Status 1 hides the label; 2 shows resting but bookable; any other value shows
			// suspended.
			if (1==status) {
				orderStoreBusinessStatusTv.setText("营业中");
				orderStoreBusinessStatusTv.setVisibility(View.GONE);//营业中的隐藏
			}else if (2==status) {
				orderStoreBusinessStatusTv.setText("休息中，可预订");
			}else {
				orderStoreBusinessStatusTv.setText("暂停营业");
			}
			
			//设置商家LOGO图片
			String storeLogo1 = store.getLogo();
			// With no logo, the store type id picks a type image whose path suffix is appended to
			// the storetype resource URL; otherwise the logo's suffix goes to the storelogo URL,
			// both with store_type_waiting as the placeholder.
			String preName1 = store.getId().getTypeId() + "";		
			if (CommonUtils.isEmpty(storeLogo1)) {
				storeLogo1 = TypeImageManager.getInstance(this).getTypeImage(preName1, this);		
				//商家图片
				String suffix = CommonUtils.toPathSuffix(storeLogo1);				
				this.orderStoreLogoIv.loadImage(this,"http://data.community-service.example/res/storetype"+suffix,R.drawable.store_type_waiting);				
			} else {
				//商家图片
				String suffix = CommonUtils.toPathSuffix(storeLogo1);				
				this.orderStoreLogoIv.loadImage(this,"http://data.community-service.example/res/storelogo"+suffix,R.drawable.store_type_waiting);
			}
			//填充商家星级
			CommonUtils.fillStars(store.getStars(), orderStoreStarLayout);
		}else {
			//设置商家名称
			orderStoreNameTv.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 *  无订单的商家信息
	 */
	final void fillNoneOrderHeader() {
		if (store!=null) {
			// Shown only when store is set; the logo follows the same rule as the order header,
			// and both counters always get text.
			noneOrderStoreHeaderInfoLayout.setVisibility(View.VISIBLE);
			
			String storeName=store.getStoreName();		
			
			if (!CommonUtils.isEmpty(storeName)) {
				orderNoStoreNameTv.setText(storeName+"");
			}else {
				orderNoStoreNameTv.setVisibility(View.GONE);
			}
			
			//设置商家LOGO图片
			String storeLogo1 = store.getLogo();
			String preName1 = store.getId().getTypeId() + "";		
			if (CommonUtils.isEmpty(storeLogo1)) {
				storeLogo1 = TypeImageManager.getInstance(this).getTypeImage(preName1, this);		
				//商家图片
				String suffix = CommonUtils.toPathSuffix(storeLogo1);				
				this.noneOrderStoreLogoIv.loadImage(this,"http://data.community-service.example/res/storetype"+suffix,R.drawable.store_type_waiting);				
			} else {
				//商家图片
				String suffix = CommonUtils.toPathSuffix(storeLogo1);				
				this.noneOrderStoreLogoIv.loadImage(this,"http://data.community-service.example/res/storelogo"+suffix,R.drawable.store_type_waiting);
			}
			
			//拨打次数
			Long callNum=store.getCallNum();
			String callNumStr;
			// A null or non-positive call count shows as zero, so null gives "拨打 0"; the comment
			// counter below follows the same rule.
			if (null!=callNum && callNum>0) {
				callNumStr=callNum+"";
				noneOrderStoreDialNumberTv.setText(dialPrefix+callNumStr);
			}else {
				callNumStr=0+"";
				noneOrderStoreDialNumberTv.setText(dialPrefix+callNumStr);
			}
			
			//评论数
			Long commentNum=store.getCommentNum();
			String commentNumStr;
			if (null!=commentNum && commentNum>0) {
				commentNumStr=store.getCommentNum()+"";
				noneOrderStoreCommentNumberTv.setText(commentPrefix+commentNumStr);
			}else {
				commentNumStr=0+"";
				noneOrderStoreCommentNumberTv.setText(commentPrefix+commentNumStr);
			}
		}else {
			//设置商家名称
			orderNoStoreNameTv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 商家详情body
	 */
	final void fillStoreBody() {
		// 如果没有数据
		boolean barrier = (this.store == null) ;
		
		// With no store, the six body sections, dialTimeLayout included, are hidden and nothing
		// else runs.
		if (barrier) {
			this.discountLayout.setVisibility(View.GONE);
			this.descriptionLayout.setVisibility(View.GONE);
			this.dialTimeLayout.setVisibility(View.GONE);
			this.addressLayout.setVisibility(View.GONE);
			this.totalPriceLayout.setVisibility(View.GONE);
			this.commentLayout.setVisibility(View.GONE);
			return;
		}
		
		//加载要显示的优惠信息
		
	    List<StringHolder> discountMessages = store.getDiscountList();
		boolean isNoDiscountMessages = CommonUtils.isListEmpty(discountMessages);
		if (!isNoDiscountMessages) {

			this.discountLayout.setVisibility(View.VISIBLE);
			
			// Only the first discount entry is shown, even when the list holds more.
			StringHolder discountMessageForShow = discountMessages.get(0);
			this.discountTv.setText(discountMessageForShow.getValue());
		} else {

			this.discountLayout.setVisibility(View.GONE);
		}
		
		String storeDescString = store.getServiceDesc();
		
		if (CommonUtils.isEmpty(storeDescString)) {
			this.descriptionLayout.setVisibility(View.GONE);
		} else {
			this.descTv.setText(storeDescString);
			this.descriptionLayout.setVisibility(View.VISIBLE);
		}
		
		// 营业时间、拨打电话
		
		// 电话号码
		int onsiteflag = store.getOnSiteFlag();
		
		
		// An on-site flag above 1 hides both the call row here and the price section further down.
		if (onsiteflag > 1) {
			this.dialLayout.setVisibility(View.GONE);
		} else {
			this.dialLayout.setVisibility(View.VISIBLE);
			this.dialLayout.setOnClickListener(new StoreDetailActionListener(this));
		}
		boolean isNoStoreAddress=false;

		// 商家地址
		String addressStr = store.getAddress();
		// An empty address shows the placeholder resource text, which openRoutePlan later reads
		// back from the same TextView.
		if (CommonUtils.isEmpty(addressStr)) {
			isNoStoreAddress = true;
			this.addressNameTv.setText(R.string.tv_text_store_address);

		} else {

			this.addressNameTv.setText(addressStr+"");
		}
		
		this.longitude = store.getLongitude();
		this.latitude = store.getLatitude();
		
		// A coordinate of exactly 0.0 on either axis counts as absent. With both set, both address
		// rows become clickable; with neither coordinates nor address the section is hidden; with
		// an address but no coordinates it is shown without click listeners.
		if (0.0 != this.longitude && 0.0 != this.latitude) {
			
			this.addressLayout.setVisibility(View.VISIBLE);
			this.addressNameLayout.setVisibility(View.VISIBLE);
			
			this.addressLayout.setOnClickListener(new StoreDetailActionClickListener(this));
			this.addressNameLayout.setOnClickListener(new StoreDetailSecondActionClickListener(this));
		}else if(isNoStoreAddress){
			this.addressLayout.setVisibility(View.GONE);
		}else {
			this.addressLayout.setVisibility(View.VISIBLE);
			this.addressNameLayout.setVisibility(View.VISIBLE);
		}
		
		
		// Must run before the final step, which copies openTimeLayout's visibility to
		// dialTimeLayout.
		StoreViews.fillTimeList(store,  this.openTimeLayout,this);
		
		
		
		// 价目表详情
		if (onsiteflag > 1) {
			this.totalPriceLayout.setVisibility(View.GONE);
		} else if (CommonUtils.isListEmpty(priceDetails)) {
			this.totalPriceLayout.setVisibility(View.GONE);
		} else {
			
			this.totalPriceLayout.setVisibility(View.VISIBLE);
			
			this.priceLayout.setOnClickListener(new StoreDetailItemClickListener(this));
			this.priceItemLayout.setOnClickListener(new StoreDetailFavoriteListener(this));
			
			// 最多显示前三条
			int pricesize=priceDetails.size();
			List<PriceDetail> shownPrices=priceDetails;
			// At most three prices are drawn: with five entries, subList(0, 3) gives the first
			// three as a view backed by priceDetails.
			if (pricesize>=3) {
				shownPrices=priceDetails.subList(0, 3);
			}
			StoreViews.fillPriceList(shownPrices, store, priceItemLayout,this);
		}
		

		// 评论列表
		if (CommonUtils.isListEmpty(comments)) {
			this.commentLayout.setVisibility(View.GONE);
		} else {
			this.commentLayout.setVisibility(View.VISIBLE);
			
			this.checkAllCommentLayout.setOnClickListener(new StoreDetailShareListener(this));
			// Cleared first so refilling does not append duplicates of earlier comment views.
			this.commentItemLayout.removeAllViews();
		    StoreViews.fillComments(comments, commentItemLayout, true, 0L,StoreDetailActivity.this);
		}
		
		// dialTimeLayout follows the visibility that fillTimeList left on openTimeLayout.
		int timesVisibility=this.openTimeLayout.getVisibility();
		if (View.GONE==timesVisibility) {
			this.dialTimeLayout.setVisibility(View.GONE);
		}else {
			this.dialTimeLayout.setVisibility(View.VISIBLE);
		}
	}
	
	

	final void openRoutePlan() {
		Intent intent = new Intent(this, RoutePlanActivity.class);
		// Sends the address text as displayed, the coordinates copied in fillStoreBody and the
		// storeName field.
		intent.putExtra("storeAddress", addressNameTv.getText().toString());
		intent.putExtra("storeName", storeName);
		intent.putExtra("storeLng", longitude);
		intent.putExtra("storeLat", latitude);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled, and blank content adds nothing.
		if (RESULT_OK == resultCode && 1 == requestCode) {
			String content = data.getStringExtra("content");
			if (!CommonUtils.isEmpty(content)) {
				if (CommonUtils.isListEmpty(comments)) {
					// Replaces an empty or unset list so the new comment can be added.
					comments = new ArrayList<Comment>();
				}
				this.commentLayout.setVisibility(View.VISIBLE);
				
				// The comment is built locally, dated today as MM-dd, with a fallback user name
				// and the LOCAL image marker, then placed first and the whole list redrawn.
				com.cydatra.android.community.model.Comment storeComment = new com.cydatra.android.community.model.Comment();
				storeComment.setCommentDate(DateUtils.formatDate(new Date(), "MM-dd"));
				storeComment.setContent(content);
				String userName = getUserState().getUserName();
				if (CommonUtils.isEmpty(userName)) {
					userName = "新业主";
				}
				storeComment.setUserName(userName);
				storeComment.setUserImage("LOCAL");
				comments.add(0, storeComment);
				commentItemLayout.removeAllViews();
				StoreViews.fillComments(comments, commentItemLayout, true, 0L,StoreDetailActivity.this);
				
				this.checkAllCommentLayout.setOnClickListener(new StoreDetailShareButtonListener(this));
				
				if (store!=null) {
					Long commentNum=store.getCommentNum();
					// A null count is taken as 0, so the label becomes "评论 1"; a count of 4
					// becomes 5, and the new value is written back to store.
					long count=commentNum!=null ? commentNum : 0L;
					count=count+1;
					store.setCommentNum(count);
					noneOrderStoreCommentNumberTv.setText(commentPrefix+count);
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		
		// super.onClick runs first for any click, and dialog is cancelled after every branch,
		// including ids that match none.
		super.onClick(view);
		int vId = view.getId();
		// 评论
		if (R.id.comment_layout == vId) {
			StoreViews.openCommentAdd(this.storeCode, "STORE", StoreDetailActivity.this);
		}
		// 分享好友
		else if (R.id.share_layout == vId) {
			this.progressDialog = CommonUtils.showProgressDialog(this, false, true, false, false);
		} 
		// 纠错
		else if (R.id.correction_layout == vId) {
			Intent i = new Intent(this, CorrectionActivity.class);
			i.putExtra("STORE", store);
			startActivity(i);
		} 
		// 置顶
		else if (R.id.top_layout == vId) {
			// Repeated fast taps are dropped before any state changes.
			if (CommonUtils.isFastClick()) {
				return;
			}
			
			
			// 已经置顶
			if (collected) {
				// Unpinning sets topPending, so a pin right after it calls uncollectStore and
				// clears the flag instead of collecting again.
				CommonUtils.showToast(this, "取消置顶成功!");
				
				collected = false;
				topPending = true;
				
				StoreViews.uncollectStoreForUser(this.storeCode, this.getUserState(), StoreDetailActivity.this);
			}
			
			// 还未置顶
			else {
				CommonUtils.showToast(this, "置顶成功!");
				
				collected = true;
				
				if (this.topPending) {
					this.topPending = false;
					
					StoreViews.uncollectStore(this.storeCode, StoreDetailActivity.this);
				} else {
					StoreViews.collectStore(this.storeCode, this.getUserState(), StoreDetailActivity.this);
					
				}
			}
			
			// StoreTop is broadcast after either direction, and the store object gets the new
			// state so later intents carrying it agree.
			Intent broadcastIntent=new Intent();
			broadcastIntent.setAction("com.cydatra.android.community.StoreTop");
			sendBroadcast(broadcastIntent);
			// 修改store 实例。
			if (this.store != null) {
				this.store.setCollect(collected);
			}
		}
		if (null != this.dialog) {
			this.dialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		// Shows the call count plus one without writing it back to store, so a store with 7 calls
		// shows "拨打 8" on every resume; resumed is the inherited flag.
		if(resumed&&store!=null){
			Long callNum=store.getCallNum();
			long count=callNum!=null ? callNum : 0L;
			count=count+1;
			noneOrderStoreDialNumberTv.setText(dialPrefix+count);
		}
		super.onResume();
	}
}
