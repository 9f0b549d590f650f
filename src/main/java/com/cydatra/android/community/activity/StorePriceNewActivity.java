/*
 * Shows a store's price list as swipeable pages and keeps a local cart table in step with the plus
 * and minus buttons on each item. onCreate registers two broadcast receivers, reads the store code
 * from the intent, empties the cart if it holds another store's rows, loads the cart and requests
 * the store menu. Pages are built by setupPager from priceDetails, or by setupPriceGroupPages from
 * priceGroups and priceDetailMap. Item listeners call onGoodsAdded and onGoodsRemoved, which write
 * the cart row, adjust the running count and total, re-check the order button and refresh count
 * labels on every page. refreshCartSummary recomputes count and total from the cart table against
 * current prices.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MyScrollView;
import com.cydatra.android.community.widget.PriceItemBinder;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.widget.MyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
*
*每次修改数量的时候，都会更新Cart表字段，然后，再获取priceId的时候，直接通过Cart表查询即可.
*
*/
public class StorePriceNewActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	/**
	 * Each view field carries its layout id in DbField, and these fields are only used after
	 * injectViews runs in onCreate.
	 */
	@DbField(sortIndex = R.id.radioGroup)
	RadioGroup radioGroup;
	@DbField(sortIndex = R.id.horizontalScrollView)
	private HorizontalScrollView horizontalScrollView;
	@DbField(sortIndex = R.id.cursorIv)
	private ImageView cursorImage;
	@DbField(sortIndex = R.id.viewPager)
	private MyViewPager viewPager;
	@DbField(sortIndex = R.id.shop_number_tv)
	private TextView shopNumberTv;
	@DbField(sortIndex = R.id.total_price_tv)
	private TextView totalPriceTv;
	@DbField(sortIndex = R.id.go_to_order_tv)
	private TextView goToOrderTv;

	/**
	 * X offset of the tab cursor image, used as the start of the next slide animation; after a tab
	 * change it equals tabWidth times the tab index.
	 */
	private float cursorX;
	/**
	 * Index of the selected tab, which is also the pager page shown and the group whose list
	 * onClick passes on.
	 */
	int selectedIndex;
	private PriceDetailPageChangeListener pageChangeListener;
	/**
	 * One ScrollView per pager page; updateGoodsCountViews walks these to refresh count labels.
	 */
	private List<View> pageViews = new ArrayList<View>();// ViewPager的内容
	String storeCode = "";
	/**
	 * Keyed by group name, so lookups use the names from priceGroups.
	 */
	Map<String,List<PriceDetail>> priceDetailMap = null;
	List<PriceDetail> priceDetails =null;
	NStore store = null;
	List<NamedEntity> priceGroups = null;
	/**
	 * tabWidth sets the cursor offsets, while minAmount and shippingFlag decide the order button
	 * rule in updateOrderButton.
	 */
	int tabWidth = 0,minAmount,shippingFlag;
	
	/**
	 * Running cart total, changed one unit price at a time and never left below zero.
	 */
	private double totalPrice;
	private int goodsCount;
	List<Cart> carts=null;
	private Resources resources = null; 
	private CartDao cartManager = null;
	
	private BroadcastReceiver goodsTypeReceiver = new GoodsTypeReceiver(this);
	private BroadcastReceiver priceDetailReceiver = new PriceDetailReceiver(this);
	
	/**
	 * Linear scan for the first detail with a matching priceId; with no match the map holds
	 * isDeleted true and price 0.0, e.g. priceId 7 absent gives {isDeleted=true, price=0.0}.
	 */
	private Map<String,Object> lookupPriceState(List<PriceDetail> priceDetails, long priceId) {
		boolean isDeleted = true;
		double price = 0.0d;
		Map<String,Object> data = new HashMap<String, Object>();
		for(PriceDetail priceDetail : priceDetails){
			long p = priceDetail.getPriceId();
			if(priceId == p){
				price = priceDetail.getPriceInt();
				isDeleted = false;
				break;
			}
		}
		data.put("isDeleted",isDeleted);
		data.put("price",price);
		return data;
	}
	
	
	private void setupListeners() {
		radioGroup.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Fewer than two groups hides the tab strip entirely; otherwise each tab and the cursor get
	 * width widthXY, and the first button gets the selected color.
	 */
	void addTabs(int widthXY) {
		if (CommonUtils.isEmpty(priceGroups) || priceGroups.size() <= 1) {
			horizontalScrollView.setVisibility(View.GONE);
			return;
		}
		horizontalScrollView.setVisibility(View.VISIBLE);
		
		ViewGroup.LayoutParams lp = cursorImage.getLayoutParams();
		lp.width = widthXY;
		cursorImage.setLayoutParams(lp);
		for (int i = 0; i < priceGroups.size(); i++) {
			RadioButton rb = 
				(RadioButton) LayoutInflater.from(this).inflate(R.layout.item_radio_button, null);
			NamedEntity namedEntity = priceGroups.get(i);
			rb.setText(namedEntity.getName());
			if(i == 0){
				rb.setTextColor(resources.getColor(R.color.darkgray3));
			} else {
				rb.setTextColor(resources.getColor(R.color.darkgray));
			}
			rb.setLayoutParams(new RadioGroup.LayoutParams(
				widthXY, RadioGroup.LayoutParams.MATCH_PARENT));
			// The Integer index stored here is read back in onCheckedChanged to pick the page.
			rb.setTag(i);
			radioGroup.addView(rb);
		}
	}
	
	/**
	 * The badge count rises by exactly one per call; a new cart row starts at count 1, while an
	 * existing row takes goodsNumber as its new count.
	 */
	private void addGoods(int goodsNumber,double price,long priceId) {
		goodsCount++;
		shopNumberTv.setText(goodsCount + "");
		
		Cart cart = findCart(priceId);
		
		//该商品不存在
		if(cart == null){
			Cart newCart = new Cart();
			newCart.setCount(1);
			newCart.setPriceId(priceId);
			newCart.setTime(System.currentTimeMillis());
			newCart.setStoreCode(storeCode);
			newCart.setStoreName("");
			saveCart(newCart);
		} else {
			updateCartItem(goodsNumber, priceId);
		}
		
		// Only one unit price is added, matching the single-unit step of the plus button.
		totalPrice = totalPrice + price;
		if (totalPrice <= 0) {
			totalPrice = 0;
		}
		totalPriceTv.setText(CommonUtils.formatPrice(totalPrice) + "");
	}
	
	private void updateCartItem(int goodsNumber,long priceId){
		CartDao cartDao = getCartManager();
		cartDao.updateCount(goodsNumber, priceId,storeCode);
	}
	
	private void removeCartItem(long priceId) {
		CartDao cartDao = getCartManager();
		cartDao.deleteByStoreAndPrice(priceId, storeCode);
	}
	
	/**
	 * Cart and totals are updated first so updateOrderButton sees the new total and count.
	 */
	void onGoodsAdded(long priceId,double price,int goodsNumber) {
		addGoods(goodsNumber,price,priceId);
		updateOrderButton();
		updateGoodsCountViews(priceId, goodsNumber);
	}
	
	/**
	 * Expects each page to be ScrollView, then a LinearLayout of row LinearLayouts, with each
	 * count TextView tagged with its priceId; every matching row on every page is updated, so an
	 * item shown in several groups stays in step.
	 */
	void updateGoodsCountViews(long priceId,int goodsNumber){
		if(CommonUtils.isEmpty(pageViews)){
			return;
		}
		
		try{
			
		
		for(int j=0;j<pageViews.size();j++){
			ScrollView scrollView = (ScrollView)pageViews.get(j);
			LinearLayout llLayout = (LinearLayout)scrollView.getChildAt(0);
			int childCount = llLayout.getChildCount();
			for(int i=0;i<childCount;i++){
				LinearLayout linearLayout = (LinearLayout)llLayout.getChildAt(i);
				ImageView goodsNumberSubIv = (ImageView) linearLayout.findViewById(R.id.goods_number_sub_iv);
				TextView goodsNumberTv = (TextView) linearLayout.findViewById(R.id.goods_number_tv);
				// A tag that is not a number makes parseLong throw, which ends the walk through
				// the catch below.
				String pId = goodsNumberTv.getTag() + "";
				long priceId_ = Long.parseLong(pId);
				
				LogUtil.error("priceId_=" + priceId_ +",priceId=" + priceId);
				
				if(priceId_ == priceId){
					goodsNumberTv.setText((goodsNumber)+"");
					// At zero both the minus icon and the count are hidden, leaving only the plus
					// button.
					if(goodsNumber == 0){
						goodsNumberSubIv.setVisibility(View.INVISIBLE);
						goodsNumberTv.setVisibility(View.INVISIBLE);
						continue;
					} else {
						goodsNumberSubIv.setVisibility(View.VISIBLE);
						goodsNumberTv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		} catch (Exception e) {
			// pages whose layout doesn't match are left as they are
		}
	}
	
	
	private void saveCart(Cart cart){
		getCartManager().insert(cart);
	}
	
	/**
	 * Rebuilds count and total from scratch; e.g. rows (id 3, count 2) and (id 9, count 1) against
	 * a list that only has id 3 at 5 deletes row 9 and gives count 2, total 10. An empty price
	 * list returns without touching anything.
	 */
	void refreshCartSummary(List<PriceDetail> priceDetails){
		if(CommonUtils.isEmpty(priceDetails)){
			return;
		}
		goodsCount = 0;
		totalPrice = 0;
		List<Cart> carts = getCartList();
		if(!CommonUtils.isEmpty(carts)){
			for(int i=0;i<carts.size();i++){
				Cart cart = carts.get(i);
				int count = cart.getCount();
				long priceId = cart.getPriceId();
				
				Map<String,Object> data = lookupPriceState(priceDetails,priceId);
				// The map holds boxed values, so they are read back through their string form.
				boolean isDeleted = Boolean.parseBoolean(data.get("isDeleted") + "");
				
				//isDeleted:true
				if(isDeleted){
					removeCartItem(priceId);
					continue;
				} else {
					double price = Double.parseDouble(data.get("price") + "");
					goodsCount = goodsCount + count;
					totalPrice = totalPrice + price*count;
				}
			}
		}
		
		if (totalPrice <= 0) {
			totalPrice = 0;
		}
		totalPriceTv.setText((CommonUtils.formatPrice(totalPrice)) + "");
		shopNumberTv.setText((goodsCount) + "");
		updateOrderButton();
	}
	
	private Cart findCart(long priceId){
		Cart cart = getCartManager().findByStoreAndPrice(priceId,storeCode);
		return cart;
	}
	
	/**
	 * Builds a single page, a scroll view holding a vertical list of rows, and appends it to data;
	 * an empty list adds no page at all.
	 */
	private void buildPricePages(List<PriceDetail> priceDetails,List<View> data,int layoutId) {
		if (CommonUtils.isEmpty(priceDetails)) {
			return;
		}
		int top = CommonUtils.dpToPx(1, this);
		MyScrollView scrollView = new MyScrollView(this);
		scrollView.setPadding(0, top, 0, 0);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout llLayout = new LinearLayout(this);
		LinearLayout bg = llLayout;
		LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bg.setBackgroundResource(R.drawable.icon_input_box_middle2);
		bg.setOrientation(LinearLayout.VERTICAL);
		bg.setLayoutParams(bgParams);
		
		
		for (int i = 0; i < priceDetails.size(); i++) {
			final PriceDetail p = priceDetails.get(i);
			View itemView = LayoutInflater.from(this).inflate(layoutId, null);
			// The returned number is stored on the item view and later sent on as PRICE_NUMBER;
			// carts must already be loaded for the binder to use it.
			int goodsNumber = new PriceItemBinder().bindPriceDetail(p,itemView,carts,store,R.drawable.icon_price_detail_img,resources,this,
					new PriceSubtractListener(this), 
					new PriceAddListener(this));
			LinearLayout rowLayout = new LinearLayout(this);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rowLayout.setOrientation(LinearLayout.VERTICAL);
			rowLayout.setLayoutParams(rowParams);
			rowLayout.addView(itemView);
			// Only the goods layout gets row backgrounds, with a distinct drawable on the last
			// row.
			if (R.layout.item_store_goods == layoutId) {
				rowLayout.setBackgroundResource(R.drawable.item_middle_normal);
				if (i == priceDetails.size() - 1) {
					rowLayout.setBackgroundResource(R.drawable.item_last_normal);
				}
			}
			
			//设置监听
			itemView.setOnClickListener(this);
			// onClick reads both tags: the default tag holds the PriceDetail and the keyed tag
			// holds the number.
			itemView.setTag(p);
			itemView.setTag(R.id.storePriceItem_layout, goodsNumber);
			llLayout.addView(rowLayout);
		}

		scrollView.addView(llLayout);
		data.add(scrollView);
	}
	
	/*
	 * 初始化数据
	 */
	private void initData() {
		// Order matters: the store code must be read before the cart check compares against it,
		// and resources and carts must be set before any page is built.
		registerReceivers();
		readStoreCode();
		clearCartIfStoreChanged();
		resources = this.getResources();
		carts = getCartList();
		
		setupIntroButton();
		loadMenu();
	}
	
	/**
	 * goodsNumber is the count after the decrement, so zero or less deletes the row instead of
	 * updating it.
	 */
	void onGoodsRemoved(long priceId,double price,int goodsNumber) {
		if(goodsNumber <= 0){
			removeCartItem(priceId);
		} else {
			updateCartItem(goodsNumber, priceId);
		}
		
		goodsCount--;
		shopNumberTv.setText(goodsCount + "");
		// Subtracts one unit price and clamps at zero, mirroring addGoods.
		totalPrice = totalPrice - price;
		if (totalPrice <= 0) {
			totalPrice = 0;
		}
		totalPriceTv.setText(CommonUtils.formatPrice(totalPrice) + "");
		updateOrderButton();
		updateGoodsCountViews(priceId, goodsNumber);
	}

	private float getTabOffset(int position) {
		return tabWidth * position;
	}
	
	/**
	 * Only the first row's store code is compared, since the cart is kept to one store at a time;
	 * a null storeCode never matches, so the cart is cleared.
	 */
	private void clearCartIfStoreChanged(){
		List<Cart> carts = getCartList();
		if(CommonUtils.isEmpty(carts)){
			return;
		}
		String _storeCode = carts.get(0).getStoreCode();
		if(!_storeCode.equals(storeCode)){
			clearCart();
		}
	}
	
	/**
	 * The DAO is fetched once and cached for later calls.
	 */
	private CartDao getCartManager(){
		if(cartManager == null){
			cartManager = (CartDao) DaoFactory.getInstance(this).getDao(18);
		}
		return cartManager;
	}
	
	private void clearCart(){
		getCartManager().deleteAll();
	}
	
	final List<Cart> getCartList(){
		// Reads the table anew on every call, so callers always see the latest counts.
		List<Cart> sortCartList = getCartManager().queryOrderBy(null);
		return sortCartList;
	}
	
	private void readStoreCode() {
		storeCode = getIntent().getStringExtra("STORE_CODE");
	}
	
	private void setupIntroButton() {
		addBackButton();
		setRightButton(R.drawable.round_button_empty_selector, 
				R.string.tv_text_introduce, new StoreDetailClickListener(this));
	}
	
	private void bindOrderButton(){
		goToOrderTv.setOnClickListener(new RefreshClickListener2(this));
	}
	
	/**
	 * A fast repeat click, an empty cart or a missing store each stop here before the confirm
	 * screen opens.
	 */
	final void goToOrder(){
		if(CommonUtils.isFastClick()){
			return;
		}
		
		List<Cart> carts = getCartList();
		if(CommonUtils.isEmpty(carts)){
			CommonUtils.showToast(this,R.string.tv_text_cart_empty);
			return;
		}
		
		if(store == null){
			CommonUtils.showToast(this,R.string.tv_text_null_store_enter_page_fail);
			return;
		}
		
		Intent intent = new Intent(this,StoreGoodsOrderConfirmActivity.class);
		Bundle extras = new Bundle();
		// Always sends the full priceDetails list, not the selected group's list.
		extras.putSerializable("PRICE_LIST", (Serializable) priceDetails);
		extras.putSerializable("STORE", store);
		intent.putExtras(extras);
		startActivity(intent);
	}
	
	/**
	 * Posts the store code, and the response goes to StorePriceDataListener, which holds this
	 * activity.
	 */
	final void loadMenu() {
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("storeCode", storeCode);
		
		HttpRequest request = new HttpRequest("https://data.shop.example/gateway/store/menu",params);
		new HttpTask(this,R.string.message_loading,0,
				R.string.tv_text_store_price_loading_fail, new StorePriceDataListener(this)).execute(request);
	}
	
	final void setupPager() {
		// Builds a single page from priceDetails, used when there are no price groups.
		pageViews = new ArrayList<View>();
		this.pageChangeListener = new PriceDetailPageChangeListener(this,viewPager);
		List<View> data = new ArrayList<View>();
		buildPricePages(priceDetails, data,R.layout.item_store_goods);
		pageViews = data;
		PriceDetailPagerAdapter pagerAdapter = 
			new PriceDetailPagerAdapter(this,data);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(selectedIndex);
		viewPager.setOnPageChangeListener(this.pageChangeListener);
	}
	
	/**
	 * Builds one page per group, and an empty group gets an empty page. Rank 0 uses the goods
	 * layout and any other rank uses item_store_price_zhucu.
	 */
	final void setupPriceGroupPages(){
		// priceGroups and priceDetailMap must both be set first; adding an empty page for an empty
		// group keeps page indexes equal to tab indexes.
		pageViews = new ArrayList<View>();
		this.pageChangeListener = 
			new PriceDetailPageChangeListener(this,viewPager);
		List<View> data = new ArrayList<View>();
		for(int index=0;index<priceGroups.size();index++){
			NamedEntity namedEntity = priceGroups.get(index);
			String priceGroupName = namedEntity.getName();
			List<PriceDetail> datas = priceDetailMap.get(priceGroupName);
			if(!CommonUtils.isEmpty(datas)){
				buildPricePages(datas,data,
						namedEntity.getRank()==0?R.layout.item_store_goods:R.layout.item_store_price_zhucu);
			} else {
				ScrollView emptyPage = new ScrollView(this);
				emptyPage.addView(new LinearLayout(this));
				data.add(emptyPage);
			}
		}
		pageViews = data;
		PriceDetailPagerAdapter pagerAdapter = 
			new PriceDetailPagerAdapter(this,data);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(selectedIndex);
		viewPager.setOnPageChangeListener(this.pageChangeListener);
	}
	
	/**
	 * With a minimum amount and shippingFlag 0 the total must reach it: minAmount 20 and total 15
	 * disables the button. Otherwise any goods at all enable it.
	 */
	private void updateOrderButton(){
		if(minAmount !=0 && shippingFlag ==0){
			if(totalPrice < minAmount){
				disableOrderButton();
			} else {
				enableOrderButton();
			}
		} else {
			if(goodsCount <= 0){
				disableOrderButton();
			} else {
				enableOrderButton();
			}
		}
	}
	
	private void enableOrderButton(){
		goToOrderTv.setTextColor(
				resources.getColor(R.color.darkgray3));
		goToOrderTv.setBackgroundResource(
				R.drawable.on_site_yellow_selector);
		goToOrderTv.setEnabled(true);
	}
	
	private void disableOrderButton(){
		goToOrderTv.setBackgroundResource(R.drawable.icon_on_site_n);
		goToOrderTv.setTextColor(resources.getColor(R.color.white));
		goToOrderTv.setEnabled(false);
	}
	
	/**
	 * Both receivers are unregistered in onDestroy, so this must run exactly once per instance.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cydatra.android.community.activity.storeGoodsType");
		registerReceiver(goodsTypeReceiver, filter);
		
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.cydatra.android.community.activity.storePriceDetail");
		registerReceiver(priceDetailReceiver, filter2);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.addActivity(this, "ORDER_GOODS");
		setContentView(R.layout.activity_store_price);
		// Views must be injected before setupListeners and initData touch radioGroup and the text
		// views.
		injectViews();
		setupListeners();
		initData();
		bindOrderButton();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(goodsTypeReceiver);
		unregisterReceiver(priceDetailReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.error("onPause()");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.error("onResume()");
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View childAt = group.findViewById(checkedId);
		LogUtil.error("checkedid=" + checkedId);
		try{
			final int position = (Integer) childAt.getTag();
			selectedIndex = position;
			TranslateAnimation translateAnimation = new TranslateAnimation(cursorX, tabWidth*position, 0, 0);
			cursorX = getTabOffset(position);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			cursorImage.startAnimation(animationSet);
			
			// Scrolls so one tab to the left stays in view: tabWidth 100 and tab 3 give cursorX
			// 300 and a scroll to 200.
			int x = (int)cursorX-tabWidth;
			horizontalScrollView.smoothScrollTo(x, 0);
			viewPager.setCurrentItem(position);
			final int childCount = group.getChildCount();
			for (int i=0;i<childCount;i++){
				RadioButton rbButton =   (RadioButton) group.getChildAt(i);
				rbButton.setTextColor(resources.getColor(R.color.darkgray));
			}
			
			((RadioButton)childAt).setTextColor(
					resources.getColor(R.color.darkgray3));
		}catch(Exception e){
		}
	}


	@Override
	public void onClick(View v) {
		// Only item views reach this branch; when groups exist the detail screen gets the selected
		// group's list, otherwise the full list.
		if(R.id.storePriceItem_layout == v.getId()){
			if(CommonUtils.isFastClick()){
				return;
			}
			PriceDetail priceDetail = (PriceDetail) v.getTag();
			if(priceDetail !=null){
				int goodsNumber = Integer.parseInt((v.getTag(R.id.storePriceItem_layout))+ "");
				LogUtil.error("goodsNumber = " + goodsNumber);
				
				Intent intent = 
					new Intent(this,StorePriceDetailActivity.class);
				intent.putExtra("STORE", store);
				Bundle extras = new Bundle();
				extras.putLong("PRICE_ID", priceDetail.getPriceId());
				extras.putInt("PRICE_NUMBER", goodsNumber);
				if(CommonUtils.isEmpty(priceGroups)){
					extras.putSerializable("PRICE_LIST", (Serializable) priceDetails);
				} else {
					String selectedPriceGroupName = priceGroups.get(selectedIndex).getName();
					extras.putSerializable("PRICE_LIST", 
							(Serializable)priceDetailMap.get(selectedPriceGroupName));
				}
				
				intent.putExtras(extras);
				startActivity(intent);
			}
		}
	}
}
