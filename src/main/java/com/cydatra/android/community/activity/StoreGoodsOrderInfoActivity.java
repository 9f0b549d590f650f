/*
 * Runs the order confirmation screen for one store's cart. onCreate sets the layout and injects
 * the views, then builds the on-site switch. It reads the cart, store and total from the launching
 * Intent, shows the user's first saved address, lists the pay methods and the price, and attaches
 * the listeners. The remarks, address and coupon screens report back through onActivityResult with
 * request codes 1, 2 and 3, filling fields that submitOrder later reads. The listener objects
 * built with this activity use the package-visible methods and the static access$ bridges as their
 * entry points.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.UserAddressDao;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.community.widget.review.OrderTimeDialog;
import com.cydatra.android.community.widget.review.PayMethodRenderer;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.widget.KeyboardListenRelativeLayout;
import com.mirevik.android.widget.MyEditText;
import com.mirevik.android.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreGoodsOrderInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The annotation pairs the field with a layout view id. onCreate calls injectViews() before
     * any code reads these annotated fields.
     */
    @DbField(sortIndex = R.id.main_layout)
    private KeyboardListenRelativeLayout keyboardLayout;

    @DbField(sortIndex = R.id.bottom_layout)
    LinearLayout bottomLayout;

    @DbField(sortIndex = R.id.scrollView)
    private ScrollView scrollView;

    /**
     * Built in code rather than injected, then added into onSiteSwitchLayout by initOnSiteSwitch.
     */
    private SwitchButton onSiteSwitch = null;

    @DbField(sortIndex = R.id.on_site_switch_layout)
    LinearLayout onSiteSwitchLayout;

    @DbField(sortIndex = R.id.pay_layout)
    private LinearLayout payLayout;

    @DbField(sortIndex = R.id.confirm_btn)
    private Button confirmButton;

    @DbField(sortIndex = R.id.sel_address_hint_tv)
    private TextView selAddressHintText;

    @DbField(sortIndex = R.id.userAddress_tv)
    private TextView addressText;

    @DbField(sortIndex = R.id.name_tv)
    private TextView nameText;

    @DbField(sortIndex = R.id.phone_tv)
    private TextView phoneText;

    @DbField(sortIndex = R.id.remarks_tv)
    private TextView remarksText;

    @DbField(sortIndex = R.id.arrived_tv)
    TextView arrivedText;

    @DbField(sortIndex = R.id.date_tv)
    TextView dateText;

    @DbField(sortIndex = R.id.coupon_tv)
    private TextView couponText;

    @DbField(sortIndex = R.id.totalPrice_tv)
    private TextView totalPriceText;

    @DbField(sortIndex = R.id.arrived_layout)
    private RelativeLayout arrivedLayout;

    @DbField(sortIndex = R.id.remarks_layout)
    private RelativeLayout remarksLayout;

    @DbField(sortIndex = R.id.coupon_layout)
    private RelativeLayout couponLayout;

    @DbField(sortIndex = R.id.address_layout)
    private LinearLayout addressLayout;

    @DbField(sortIndex = R.id.fapiao_layout)
    private LinearLayout invoiceTitleLayout;

    @DbField(sortIndex = R.id.invoice_layout)
    private LinearLayout invoiceLayout;

    @DbField(sortIndex = R.id.invoice_et)
    private MyEditText invoiceEditText;

    private NStore store;

    private List<Cart> cartList = null;
    /**
     * Comes from the store. A value of 0 hides the invoice title section in refreshOrderView.
     */
    private int invoiceSupport = 0;
    /**
     * Comes from the store. Only values above 2 show the coupon row.
     */
    private int onSiteFlag = 0;
    private UserAddress address;
    /**
     * Comma-separated method names from the store. It becomes "OFFLINE" when empty, before it is
     * split.
     */
    private String payMethods = "";
    private String[] payMethodArray = null;
    String remarks;
    /**
     * Starts as "OFFLINE". It is replaced by the first listed method, then by the tag of whichever
     * pay row is clicked.
     */
    String payMethod = "OFFLINE";
    /**
     * Stays empty until the coupon screen returns a code. An empty code means the order is sent
     * without a discount.
     */
    String couponCode = "";
    private String couponTitle = "";
    /**
     * Kept as the string "1" or "0" because it is sent as is. "1" makes validateOrder demand an
     * invoice title.
     */
    private String invoiceFlag;
    private String invoiceTitle;
    String addressId;
    String deliveryTime;
    String deliveryDate;
    String storeCode;
    String dateHint;
    String timeHint;
    /**
     * This class only reads the date and time lists and the two maps, in showDeliveryTimePicker,
     * which refuses to open when either array is empty.
     */
    String[] deliveryDates;
    String[] deliveryTimes;
    Map<String, String[]> timesByDate;
    Map<String, String[]> slotsByDate;
    private CartDao orderService = null;
    private Dialog dialog;
    /**
     * The rounded total before any coupon, clamped to at least 0. Coupon maths always starts from
     * this value, so coupons never stack.
     */
    double price;
    double couponValue = 0;
    /**
     * The total as text, e.g. a 12.5 extra becomes "12.5". After a coupon it holds the discounted
     * figure, and that figure is what submitOrder sends.
     */
    private String totalPriceString;

    @SuppressWarnings("deprecation")
    private void initOnSiteSwitch() {
        // Reveals the arrow view next to the switch row.
        findViewById(R.id.arror).setVisibility(View.VISIBLE);
        onSiteSwitch = new SwitchButton(this, scrollView);
        onSiteSwitch.checkedBackgroundRes = R.drawable.icon_on_site_y2;
        onSiteSwitch.uncheckedBackgroundRes = R.drawable.icon_on_site_n2;

        onSiteSwitchLayout.addView(onSiteSwitch);
        // Starts unchecked. Later changes reach updateOnSiteState through the toggle listener and
        // access$300.
        onSiteSwitch.setChecked(false);
        onSiteSwitch.setOnCheckedChangeListener(new StoreGoodsOrderInfoToggleListener(this));
    }

    // 供同包监听器调用
    static void access$300(StoreGoodsOrderInfoActivity activity, String onSiteState) {
        activity.updateOnSiteState(onSiteState);
    }

    /**
     * Shows a modal tip dialog that touching outside cannot cancel. Its OK button and key listener
     * are tied to the same dialog instance.
     */
    @SuppressWarnings("deprecation")
    private void showTipDialog(String message) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(R.string.tv_text_soft_tips);
        messageDialog.setMessageText(message);
        messageDialog.setOkButton(R.string.btn_text_confirm, new StoreGoodsOrderInfoDialogListener(this, messageDialog));
        messageDialog.setOnKeyListener(new StoreGoodsOrderInfoKeyListener(this, messageDialog));
        messageDialog.setCanceledOnTouchOutside(false);
        // Any exception from show() is swallowed, so a failed display leaves no dialog and does
        // not crash.
        try {
            messageDialog.show();
        } catch (Exception e) {
        }
    }

    // 供同包监听器调用
    static void access$1700(StoreGoodsOrderInfoActivity activity, String message) {
        activity.showTipDialog(message);
    }

    /**
     * The order matters. readIntentExtras sets payMethods, onSiteFlag and totalPriceString, which
     * refreshOrderView then uses.
     */
    private void initViews() {
        readIntentExtras();
        loadDefaultAddress();
        initTitleBar();
        refreshOrderView();
    }

    /**
     * "0" selects on-site service: the tag becomes the Y flag, and invoicing is turned on with its
     * input shown. "1" reverses all three. Any other value changes nothing.
     */
    private void updateOnSiteState(String onSiteState) {
        if ("0".equals(onSiteState)) {
            onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_Y);
            //可发票
            invoiceFlag = "1";
            invoiceLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(onSiteState)) {
            onSiteSwitchLayout.setTag(Store.ON_SITE_SERVICE_FLAG_N);
            invoiceFlag = "0";
            invoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        // Any failure is swallowed and address stays null. validateOrder later reports that as a
        // missing address.
        try {
            UserAddressDao userAddressDao = (UserAddressDao) DaoFactory
                    .getInstance(this).getDao(24);
            List<UserAddress> userAddressList = userAddressDao.findByUser(getUserState().getUserCode());
            if (!CommonUtils.isEmptyList(userAddressList)) {
                selAddressHintText.setVisibility(View.GONE);
                // Only the first saved address is used, and the hint stays hidden for it.
                address = userAddressList.get(0);
                if (address != null) {
                    addressText.setText(address.getAddress());
                    phoneText.setText(address.getPhone());
                    nameText.setText(address.getName());
                    // addressId is kept as text because it goes straight into the request
                    // parameters.
                    addressId = address.getAddressId() + "";
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新订单显示
     */
    private void refreshOrderView() {
        // Resets the on-site tag and turns invoicing off, so a fresh screen always starts with no
        // invoice requested.
        onSiteSwitchLayout.setTag("0");
        invoiceLayout.setVisibility(View.GONE);
        invoiceFlag = "0";
        // For example, a flag of 3 shows the coupon row and a flag of 2 hides it.
        if (onSiteFlag > 2) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        if (invoiceSupport == 0) {
            invoiceTitleLayout.setVisibility(View.GONE);
            invoiceFlag = "0";
        }
        if (CommonUtils.isEmpty(payMethods)) {
            payMethods = "OFFLINE";
        }
        // For example, "A,B" gives two entries: both are rendered as rows, and "A" is preselected.
        payMethodArray = payMethods.split(",");
        if (payMethodArray != null && payMethodArray.length > 0) {
            PayMethodRenderer.addPayMethods(payLayout, payMethodArray, this);
            payMethod = payMethodArray[0];
        }
        // totalPriceString always parses here, because it was built from a double, e.g. a missing
        // extra gives "0.0". Negative results are clamped to 0 below.
        price = CommonUtils.roundPrice(Double.parseDouble(totalPriceString));
        if (price <= 0) {
            price = 0;
        }
        totalPriceText.setText("￥" + price);

        CommonUtils.initSoftInput(this);
    }

    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        // 获取页面跳转传来的数据
        final Intent intent = getIntent();
        cartList = (List<Cart>) intent.getSerializableExtra("cartList");
        // 商家
        store = (NStore) intent.getSerializableExtra("STORE");
        // The default of 0 yields "0.0", so this string is never empty.
        totalPriceString = intent.getDoubleExtra("totalPrice", 0) + "";

        if (store == null) {
            CommonUtils.showToast(this, R.string.tv_text_null_store_enter_page_fail);
            // finish() does not stop onCreate. initViews and bindListeners still run after it.
            finish();
        } else {
            storeCode = store.getId().getStoreCode();
            if (CommonUtils.isEmpty(storeCode)) {
                CommonUtils.showToast(this, R.string.tv_text_null_store_enter_page_fail);
                finish();
            } else {
                // These three store settings are read only when both the store and its code are
                // present. Otherwise they keep their defaults.
                payMethods = store.getPaymethods();
                invoiceSupport = store.getInvoiceFlag();
                onSiteFlag = store.getOnSiteFlag();
            }
        }
    }

    private void initTitleBar() {
        addBackButton();
        setTitleRes(R.string.title_order_info_confirm);
    }

    @SuppressWarnings("deprecation")
    final void showDeliveryTimePicker() {
        try {
            // Both lists must be non-empty, otherwise a toast is shown instead of the picker.
            if (CommonUtils.isEmptyArray(deliveryDates) || CommonUtils.isEmptyArray(deliveryTimes)) {
                CommonUtils.showToastText(this, "送达时间列表为空。");
                return;
            }

            // Passes the current date and time selection and the hints, so the picker opens on the
            // previous choice. Failures are only logged.
            new OrderTimeDialog(dialog, deliveryDate, deliveryTime, dateHint,
                    timeHint).showTimePicker(deliveryDates, deliveryTimes,
                    timesByDate, slotsByDate, this, new StoreGoodsOrderInfoAddressListener(this));
        } catch (Exception e) {
            LogUtil.error("显示送达时间错误。。。");
        }
    }

    private void bindListeners() {
        keyboardLayout.setOnKeyboardStateChangedListener(new StoreGoodsOrderInfoVisibilityListener(this));
        addressLayout.setOnClickListener(new AddressSelectClickListener(this));
        arrivedLayout.setOnClickListener(new StoreGoodsOrderInfoFeeClickListener(this));
        remarksLayout.setOnClickListener(new OrderRemarksClickListener(this));
        confirmButton.setOnClickListener(new StoreGoodsOrderInfoCouponClickListener(this));
        couponLayout.setOnClickListener(new OrderCouponClickListener(
                this));
    }

    /**
     * Creates the cart DAO (id 18) on first use and reuses it afterwards.
     */
    private CartDao getOrderService() {
        if (orderService == null) {
            orderService = (CartDao) DaoFactory.getInstance(this).getDao(18);
        }
        return orderService;
    }

    /**
     * 刷新购物单列表
     */
    final void refreshService() {
        // Removes every stored cart row through the cart DAO.
        getOrderService().deleteAll();
    }

    /**
     * 获取送达时间列表
     */
    final void requestDeliveryTimes() {
        // Only the store code is sent. The reply is handled by DeliveryTimeResultListener.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("storeCode", storeCode);
        HttpRequest httpRequest = new HttpRequest("http://data.shop.example/gateway/store/deliverytime", params);
        new HttpTask(this, -1, 0, 0, new DeliveryTimeResultListener(this)).execute(httpRequest);
    }

    /**
     * 提交订单
     */
    final void submitOrder() {
        // A non-empty cart is required. This also guarantees the id and count buffers below are
        // non-empty before their last character is cut.
        if (CommonUtils.isEmptyList(cartList)) {
            CommonUtils.showToast(this, R.string.tv_text_cart_empty);
            return;
        }
        // 组织数据
        readInputFields();
        String errorInfo = validateOrder();
        if (CommonUtils.isEmpty(errorInfo)) {
            // The chosen time is taken from the text of arrivedText, so an empty label means no
            // time was picked.
            if (CommonUtils.isEmpty(deliveryTime)) {
                CommonUtils.showToastText(this, "请选择送达时间");
                return;
            }

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("storeCode", storeCode);
            params.put("userCode", getUserState().getUserCode());
            params.put("addressId", addressId);
            // Keeps only the first 10 characters, e.g. a 16-character value is cut to its leading
            // 10.
            if (!CommonUtils.isEmpty(deliveryDate)
                    && deliveryDate.length() >= 10) {
                deliveryDate = deliveryDate.substring(0, 10);
            }
            params.put("date", deliveryDate);
            params.put("time", deliveryTime);
            params.put("appVersion",
                    CommonUtils.getAppVersion(this));
            params.put("invoiceFlag", invoiceFlag);
            params.put("invoice", invoiceTitle);
            params.put("note", remarks);
            params.put("totalPrice", totalPriceString);
            StringBuffer itemIds = new StringBuffer();
            StringBuffer itemCounts = new StringBuffer();
            long priceId;
            int itemCount;
            String itemIdsTextString;
            String itemCountsTextString;
            // For example, carts (priceId 11, count 2) and (priceId 15, count 1) build "11,15,"
            // and "2,1,". The trailing comma is then dropped, giving "11,15" and "2,1".
            for (Cart order : cartList) {
                priceId = order.getPriceId();
                itemCount = order.getCount();
                itemIds.append(priceId + "").append(",");
                itemCounts.append(itemCount + "").append(",");
            }
            itemIdsTextString = itemIds.substring(0, itemIds.length() - 1);
            itemCountsTextString = itemCounts.substring(0,
                    itemCounts.length() - 1);
            // 商品ID
            params.put("itemIds", itemIdsTextString);
            // 商品数量
            params.put("itemCounts", itemCountsTextString);
            params.put("pay", payMethod);
            params.put("couponCode", couponCode);
            HttpRequest httpRequest = new HttpRequest(
                    "http://data.shop.example/gateway/order/submit", params);
            // Unlike the delivery-time request, this one passes progress and failure message
            // resources. The reply goes to OrderSubmitResultListener.
            new HttpTask(this, R.string.order_is_uploading, 0,
                    R.string.order_is_uploading_fail, new OrderSubmitResultListener(
                    this)).execute(httpRequest);
        } else {
            CommonUtils.showToastText(this, errorInfo);
        }
    }

    /**
     * 取得用户输入内容
     */
    private void readInputFields() {
        deliveryTime = arrivedText.getText().toString().trim();
        remarks = remarksText.getText().toString().trim();
        invoiceTitle = invoiceEditText.getText().toString().trim();
    }

    /**
     * 验证订单输入的合法性。
     *
     * @return 返回验证结果。
     */
    private String validateOrder() {
        // An empty result means valid. The checks run in order and only the first failure is
        // reported.
        String errorInfo = "";
        if (CommonUtils.isEmpty(storeCode)) {
            errorInfo = getString(R.string.order_store_code_empty);
        } else if (CommonUtils.isEmpty(totalPriceString)) {
            errorInfo = getString(R.string.order_price_empty);
        } else if (
                ("1".equals(invoiceFlag)) && (CommonUtils.isEmpty(invoiceTitle))
                ) {
            errorInfo = getString(R.string.order_invoice_empty);
        } else if (address == null) {
            errorInfo = getString(R.string.order_address_empty);
        }
        return errorInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so earlier values stay in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                remarks = data.getStringExtra("ORDER_REMARKS");
                remarksText.setText(remarks);
                CommonUtils.hideSoftInput(this);
            } else if (requestCode == 2) {
                // Replaces the default address, sets addressId to match, and hides the selection
                // hint.
                address = (UserAddress) data.getSerializableExtra("EXTRA_KEY_ADDRESS");
                this.addressText.setText(address.getAddress());
                nameText.setText(address.getName());
                phoneText.setText(address.getPhone());
                addressId = address.getAddressId() + "";
                selAddressHintText.setVisibility(View.GONE);
                CommonUtils.hideSoftInput(this);
            } else if (requestCode == 3) {
                couponCode = data.getStringExtra("COUPON_CODE");
                couponValue = data.getDoubleExtra("COUPON_VALUE", 0);
                couponTitle = data
                        .getStringExtra("COUPON_TITLE");
                couponText.setText(couponTitle);
                CommonUtils.hideSoftInput(this);

                // For example, price 50 with coupon value 8 gives 42, and totalPriceString becomes
                // "42.0". An empty code restores the undiscounted price.
                double totalPrice = CommonUtils
                        .roundPrice(price - couponValue);
                if (CommonUtils.isEmpty(couponCode)) {
                    totalPriceString = price + "";
                } else {
                    totalPriceString = totalPrice + "";
                }
                double priceTemp = Double.parseDouble(totalPriceString);
                // Only the displayed amount is clamped to 0. totalPriceString keeps the computed
                // value.
                if (priceTemp <= 0) {
                    priceTemp = 0;
                }
                this.totalPriceText.setText("￥"
                        + CommonUtils.roundPrice(priceTemp));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each pay row carries its method name as its tag. This handler assumes the first
        // payMethodArray.length children of payLayout are those rows.
        if (payMethodArray == null || payMethodArray.length <= 0) {
            return;
        }
        payMethod = "" + v.getTag();
        // Hides every row's check mark, then shows only the clicked one, so exactly one method
        // appears selected.
        for (int i = 0; i < payMethodArray.length; i++) {
            ImageView iv = (ImageView) payLayout.getChildAt(i).findViewById(
                    R.id.pay_iv);
            iv.setVisibility(View.INVISIBLE);
        }
        v.findViewById(R.id.pay_iv).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.logEvent(this, "CONFIRM_ORDER");

        // The layout must be set before injectViews, and injection must happen before
        // initOnSiteSwitch, which uses scrollView and onSiteSwitchLayout.
        setContentView(R.layout.activity_store_goods_order_info);

        injectViews();

        initOnSiteSwitch();
        initViews();
        // Listeners are attached last, after the fields they depend on have been filled.
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard each time the screen comes back, including after returning from the
        // sub-screens.
        CommonUtils.hideSoftInput(this);
    }
}
