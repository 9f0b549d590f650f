/*
 * Shows an order-confirmation screen for the cart of one store, using the store and the list of
 * price details passed in the launching intent. onCreate sets the layout and then calls initData,
 * which reads the store's delivery fee and minimum order from the intent. It then sums the stored
 * cart rows against the price list, renders the rows, and updates the total and fee hints. The
 * running fields count and totalPrice are shared state. refreshTotals rebuilds them from scratch,
 * while addItemPrice and removeItemPrice adjust them one unit at a time from the row listeners.
 * Cart reads and writes are scoped to storeCode, which stays empty until loadIntentData sets it
 * from the store.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.StringHolder;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.store.CartPriceRenderer;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面
 */
public class StoreGoodsOrderConfirmActivity extends BaseActivity {
	
	/** 滑动页面 */
	@DbField(sortIndex =R. id.scrollview)
	private ScrollView scrollView;
	/** 购物车商品列表 */
	@DbField(sortIndex =R. id.goods_layout)
	private LinearLayout goodsLayout;
	/** 减免价格区域 */
	@DbField(sortIndex =R. id.jianmian_layout)
	private RelativeLayout jianmianLayout;
	/** 配送费区域 */
	@DbField(sortIndex =R. id.onSiteFees_layout)
	private RelativeLayout onSiteFeesLayout;
	/** 活动区域 */
	@DbField(sortIndex =R. id.promotion_layout)
	private LinearLayout promotionLayout;
	/** 活动内容 */
	@DbField(sortIndex =R. id.promotion_tv)
	private TextView promotionTv;
	/** 购物袋显示状态 */
	@DbField(sortIndex =R. id.bag_tv)
	private TextView bagTv;
	/** 确认下单 */
	@DbField(sortIndex =R. id.confirm_order_tv)
	private TextView confirmOrderTv;
	/** 购物车实际花费总价 */
	@DbField(sortIndex =R. id.total_price_tv)
	private TextView totalPriceTv;
	/** 商品数量显示 */
	@DbField(sortIndex =R. id.shop_number_tv)
	private TextView shopNumberTv;
	/** 配送费显示 */
	@DbField(sortIndex =R. id.onSiteFees_tv)
	private TextView onSiteFeesTv;
	/** 起送价格显示 */
	@DbField(sortIndex =R. id.onSiteFeesDesc_tv)
	private TextView onSiteFeesDescTv;
	/** 确认订单减免配送费的显示 */
	@DbField(sortIndex =R. id.onSiteFeesSub_tv)
	private TextView onSiteFeesSubTv;
	/** 低于起送费提示 */
	@DbField(sortIndex =R. id.tips_tv)
	private TextView tipsTv;

	/** 选择门店 */
	NStore store = null;
	/** 门店编码 */
	String storeCode = "";
	/** 门店配送费 */
	int onSiteFees = 0;
	/** 门店起送费 */
	int sendFees = 0;

	/** 购买数量 */
	private int count = 0;

	/** 购买的总花费 */
	double totalPrice = 0.0D;
	/** 商品规格价格列表 */
	private List<PriceDetail> priceList = new ArrayList();

	/** 购物车服务类 */
	private CartDao cartService = null;

	/**
	 * 根据商品价格ID 查找PriceDetail 判断是否已经删除
	 */
	private Map<String, Object> findPriceInfo(List<PriceDetail> priceList,
			long priceId) {
		// Returns a map with "isDeleted" and "price". If the list is empty, the result is not
		// deleted with price 0. If a non-empty list has no entry with this id, the result is
		// deleted. For example, id 5 in a list holding id 5 with price 12 gives isDeleted false
		// and price 12.0.
		Map m = new HashMap();
		if (!CommonUtils.isEmpty(priceList)) {
			Iterator iterator = priceList.iterator();
			boolean isDeleted = true;
			double price = 0.0D;
			while (iterator.hasNext()) {
				PriceDetail pd = (PriceDetail) iterator.next();
				if (priceId == pd.getPriceId()) {
					isDeleted = false;
					price = pd.getPriceInt();
					break;
				}
			}
			// Only the first match is used, because the loop breaks as soon as it finds one.
			m.put("isDeleted", Boolean.valueOf(isDeleted));
			m.put("price", Double.valueOf(price));
		} else {
			m.put("isDeleted", Boolean.valueOf(false));
			m.put("price", Double.valueOf(0.0D));
		}
		return m;
	}

	private void hideVerticalScrollBar() {
		scrollView.setVerticalScrollBarEnabled(false);// 设置垂直滚动条不显示
	}
	/**
	 * 减少数量及相应金额
	 * 
	 * @param price
	 */
	void removeItemPrice(double price) {
		// The count is not clamped, so repeated calls can drive it below zero.
		this.count -= 1;
		shopNumberTv.setText(String.valueOf(this.count));
		// The total is recalculated before the fee tips are refreshed, because both of them read
		// totalPrice.
		this.totalPrice -= price;

		updateTotalPriceText();
		updateFeeTips();
	}

	void updateCartCount(int count, long priceId) {
		// These DAO calls key on storeCode, so they need loadIntentData to have run first.
		getCartService().updateCount(count, priceId, this.storeCode);
	}

	void removeCartItem(long priceId) {
		getCartService().deleteByStoreAndPrice(priceId, this.storeCode);
	}

	void sendPriceBroadcast(long priceId, int count) {
		// Broadcasts the changed price id and its new count, with refreshFlag set to true, to
		// receivers of this action.
		Intent intent = new Intent("com.cydatra.android.community.activity.storeGoodsType");
		intent.putExtra("refreshFlag", true);
		intent.putExtra("PRICE_ID", priceId);
		intent.putExtra("PRICE_NUMBER", count);

		sendBroadcast(intent);
	}

	void updateCart(Cart cart) {
		this.getCartService().insert(cart);
	}

	void showCartList(final List<Cart> productCartList) {
		// 清除商品列表
		goodsLayout.removeAllViews();

		// removeAllViews above runs first so that a repeated call redraws the list instead of
		// adding duplicate rows.
		if (!CommonUtils.isEmpty(productCartList)) {
			new CartPriceRenderer().showCartItems(false, productCartList, priceList, this.goodsLayout,
					this, new GoodsCountDecreaseListener(this), new GoodsCountIncreaseListener(this));
		} else {
			CommonUtils.showToast(this,R.string.tv_text_cart_empty);
		}
	}

	/**
	 * 查找 Cart 用于存储商品的数量
	 * 
	 * @param priceId
	 * @return
	 */
	Cart findCart(long priceId) {
		return getCartService().findByStoreAndPrice(priceId, this.storeCode);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		loadIntentData();
		initTitleBar();
		refreshTotals();// 刷新数据
	}

	void addItemPrice(double price) {
		this.count += 1;
		shopNumberTv.setText(String.valueOf(this.count));
		totalPrice += price;

		// After the increment, this branch runs only when the count has come up to exactly zero.
		// It then shows the bare formatted total with no currency sign and leaves the fee tips as
		// they were.
		if (this.count == 0) {
			// 无购买物品
			totalPriceTv.setText(String.valueOf(CommonUtils.formatPrice(this.totalPrice)));
		} else {
			updateTotalPriceText();
			updateFeeTips();
		}
	}

	/**
	 * 刷新购物车数据
	 */
	private void refreshTotals() {
		// Both running totals are reset so that the loop below rebuilds them only from stored cart
		// rows.
		this.count = 0;
		this.totalPrice = 0.0D;
		// 获取所有购物车
		List<Cart> carts = getCartList();

		if (!CommonUtils.isEmpty(carts)) {
			for (int i = 0; i < carts.size(); i++) {
				Cart cart = (Cart) carts.get(i);
				long priceId = cart.getPriceId();

				int cartCount = cart.getCount();

				Map Info = findPriceInfo(this.priceList, priceId);
				// The map values are turned into strings and parsed back. "true" or "false" gives
				// the boolean, and "12.0" gives the price.
				boolean isDeleted = Boolean.parseBoolean(""+ Info.get("isDeleted"));

				if (!isDeleted) {
					double price = Double.parseDouble("" + Info.get("price"));

					this.count += cartCount;
					// For example, a row with count 3 and price 12 adds 3 to count and 36 to
					// totalPrice.
					this.totalPrice += cartCount * price;
				} else {
					// Rows whose price id is no longer in the price list are deleted from storage.
					// They still stay in the local carts list that is handed to showCartList
					// below.
					removeCartItem(priceId);
				}
			}

		}

		updateTotalPriceText();

		shopNumberTv.setText(String.valueOf(this.count));

		showCartList(carts);

		updateFeeTips();
	}

	private void updateTotalPriceText() {
		// When enough stays true, the delivery fee is added to the shown total. That happens when
		// the minimum is 0 and the fee is not 0, or when the minimum is not 0 and the total is
		// below it.
		boolean enough = true;

		if (this.sendFees != 0 && this.onSiteFees != 0) {

			// For example, with minimum 20, fee 5 and total 15, the screen shows 20. With a total
			// of 25, it shows 25.
			if (this.totalPrice >= this.sendFees)
				enough = false;

		} else if ((this.sendFees != 0) || (this.onSiteFees == 0)) {

			if (this.sendFees != 0 && this.onSiteFees == 0) {
				if (this.totalPrice >= this.sendFees)
					enough = false;
			} else if (this.sendFees == 0 && this.onSiteFees == 0) {
				enough = false;
			} else {

				enough = false;
			}
		}
		if (enough){
			this.totalPriceTv.setText("￥"+ CommonUtils.formatPrice(this.onSiteFees + this.totalPrice));
		}else{
			this.totalPriceTv.setText("￥"+ CommonUtils.formatPrice(this.totalPrice));
		}
	}

	private void updateFeeTips() {
		String tips = "";
		// Each branch picks which fee rows are visible and which hint to show, from the two store
		// values and the current total. When the minimum is set but the fee is 0, the reduction
		// row keeps whatever visibility it already had.
		if ((this.sendFees == 0) && (this.onSiteFees == 0)) {
			this.onSiteFeesLayout.setVisibility(View.VISIBLE);
			this.jianmianLayout.setVisibility(View.GONE);
			tips = "";
		} else if ((this.sendFees != 0) && (this.onSiteFees != 0)) {

			if (this.totalPrice < this.sendFees) {
				this.jianmianLayout.setVisibility(View.GONE);
				this.onSiteFeesLayout.setVisibility(View.VISIBLE);

				// For example, with minimum 20 and fee 5, this hint says an order under 20 is
				// charged the 5 delivery fee.
				tips = "未满" + this.sendFees + "元，需加收配送费" + this.onSiteFees
						+ "元";
			} else {
				this.jianmianLayout.setVisibility(View.VISIBLE);
				this.onSiteFeesLayout.setVisibility(View.VISIBLE);

				tips = "";
			}

		} else if ((this.sendFees != 0) && (this.onSiteFees == 0)) {

			if (this.totalPrice < this.sendFees) {
				this.onSiteFeesLayout.setVisibility(View.VISIBLE);
				tips = "未满" + this.sendFees + "元起送费";
			} else {
				this.onSiteFeesLayout.setVisibility(View.VISIBLE);
				tips = "";
			}

		}else if ((this.sendFees == 0) && (this.onSiteFees != 0)) {

				this.onSiteFeesLayout.setVisibility(View.VISIBLE);
				tips = "需收配送费" + this.onSiteFees + "元";

		}
		
		// 8 is View.GONE. When both sections after the fee row are hidden, the fee row becomes the
		// last item and takes the last-item background.
		if ((8 == this.jianmianLayout.getVisibility())
				&& (8 == this.promotionLayout.getVisibility())) {
			this.onSiteFeesLayout.setBackgroundResource(R.drawable.item_last_normal);
		} else {
			this.onSiteFeesLayout.setBackgroundResource(R.drawable.item_middle_normal);
		}
		tipsTv.setText(tips);
	}

	/**
	 * 加载Intent的数据
	 */
	private void loadIntentData() {
		Intent intent = getIntent();

		// "STORE" and "PRICE_LIST" are the intent extras this screen depends on. Each of the
		// checks below calls finish() when its data is missing.
		this.store = (NStore) intent.getSerializableExtra("STORE");
		this.priceList = (List) intent.getSerializableExtra("PRICE_LIST");

		List carts = getCartList();
		if (CommonUtils.isEmpty(carts)) {

			// 购物车为空
			CommonUtils.showToast(this, R.string.tv_text_cart_empty);
			finish();// 该方法销毁了当前的activity
		} else if (CommonUtils.isEmpty(this.priceList)) {

			// 购买的规格集合为空
            CommonUtils.showToast(this,R.string.tv_text_price_detail_list_empty);
			finish();
		} else {
			// The first cart row is used only to give the store name for the out-of-service
			// message.
			Cart cart = (Cart) carts.get(0);

			if (this.store == null) {

				// 订单门店服务不可用
				String message = getString(R.string.order_store_out_service)
						.replace("$", "'" + cart.getStoreName() + "'");
				CommonUtils.showMessage(this, message);
				finish();
			} else {
				Integer typeId = this.store.getId().getTypeId();
				this.onSiteFees = this.store.getOnSiteFees();
				this.storeCode = this.store.getId().getStoreCode();
				this.sendFees = this.store.getSendFees();

				this.onSiteFeesTv.setText("￥"+this.onSiteFees);
				this.onSiteFeesSubTv.setText("-￥"+this.onSiteFees);
				// 设置配送费提示信息
				String feesTips = getString(R.string.ordre_check_fees_tips)
						.replace("A", this.sendFees + "").replace("B",
								this.onSiteFees + "");
				this.onSiteFeesDescTv.setText(feesTips);

				// The reduction row is shown here only when both the fee and the minimum are
				// positive.
				if ((this.onSiteFees > 0) && (this.sendFees > 0)) {
					this.jianmianLayout.setVisibility(View.VISIBLE);
				}

				List<StringHolder> discountList = this.store.getDiscountList();
				if (CommonUtils.isEmpty(discountList)) {
					this.promotionLayout.setVisibility(View.GONE);
				} else {
					this.promotionLayout.setVisibility(View.VISIBLE);

					// Only the first discount entry is shown.
					StringHolder holder = (StringHolder) discountList.get(0);
					this.promotionTv.setText(CommonUtils.formatText(holder
							.getValue()));
				}

				if (8 == this.promotionLayout.getVisibility()) {
					this.jianmianLayout.setBackgroundResource(R.drawable.item_last_normal);
				}

				if ((8 == this.jianmianLayout.getVisibility())
						&& (8 == this.promotionLayout.getVisibility())) {
					this.onSiteFeesLayout.setBackgroundResource(R.drawable.item_last_normal);
				}

				// The bag text is shown only for store type id 90. A null typeId hides it.
				if ((typeId != null) && (typeId.intValue() == 90))
					this.bagTv.setVisibility(View.VISIBLE);
				else
					this.bagTv.setVisibility(View.GONE);
			}
		}
	}

	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
                new StoreGoodsOrderConfirmCloseListener(this));

		setTitleRes(R.string.order_confirm_check);
	}

	private CartDao getCartService() {
		if (this.cartService == null) {
			// The DAO is fetched once by id 18 from DaoFactory and cached in cartService for later
			// calls.
			this.cartService = ((CartDao) DaoFactory.getInstance(this).getDao(
					18));
		}
		return this.cartService;
	}

	final List<Cart> getCartList() {
		// Passing null reads every stored cart row.
		return getCartService().queryOrderBy(null);
	}

	private void initListeners() {
		confirmOrderTv.setOnClickListener(new OrderSubmitClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracks the "CHECK_ORDER" event before the layout is built.
		super.onCreate(savedInstanceState);
		CommonUtils.trackEvent(this, "CHECK_ORDER");
		setContentView(R.layout.activity_store_goods_confirm);

		// Each later step uses the annotated view fields, so injectViews runs right after
		// setContentView and before those steps.
		injectViews();

		hideVerticalScrollBar();

		// The data is loaded before the listeners are attached, so the confirm button only becomes
		// active once the fees and totals are set.
		initData();

		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
