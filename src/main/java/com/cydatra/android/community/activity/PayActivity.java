/*
 * Shows a payment screen for one order passed in the launching intent and carries the order
 * through WeChat or Alipay payment. onCreate injects the annotated views, then initData reads the
 * intent, registers a receiver for the WeChat pay broadcast and sets the title bar, and only then
 * are click listeners bound. requestPayInfo, notifyPayResult and cancelOrder each post a map of
 * parameters through an HttpTask whose callback object holds this activity. Alipay work runs on a
 * separate thread via checkPayAsync, while WeChat goes through WXPayEntryActivity. The receiver
 * registered in initData is released in onDestroy.
 */
package com.cydatra.android.community.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.wxapi.WXPayEntryActivity;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式选择页面
 */
@SuppressLint("HandlerLeak")
public class PayActivity extends BaseActivity {

	@DbField(id = R.id.repay_btn)
	private Button repayButton;

	@DbField(id = R.id.changePayMethod_btn)
	private Button changePayMethodButton;

	@DbField(id = R.id.init_layout)
	LinearLayout initLayout;

	@DbField(id = R.id.fail_layout)
	RelativeLayout failLayout;
	@DbField(id = R.id.wechatpay_layout)
	private LinearLayout wechatPayLayout;
	@DbField(id = R.id.alipay_layout)
	private LinearLayout alipayLayout;

	String orderCode;

	private boolean backFlag;
	
	String payMethod;
	double couponValue;

	private boolean registered = true;;
	/**
	 * Created when the field is initialised and handed this activity; the same instance is
	 * registered in registerPayReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver payResultReceiver = new WechatPayReceiver(this);

	
	Handler handler = new PayHandler(this);
	

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();

		orderCode = intent.getStringExtra("orderCode");
		backFlag = intent.getBooleanExtra("BACK_FLAG", false);
		couponValue = intent.getDoubleExtra("COUPON_VALUE", 0);
		payMethod = intent.getStringExtra("PAY_METHOD");
		
		// "ALIPAY" hides the WeChat option and "WECHAT" hides the Alipay option; any other value
		// leaves both visible.
		if (payMethod.equals("ALIPAY")) {
			wechatPayLayout.setVisibility(View.GONE);
		} else if (payMethod.equals("WECHAT")) {
			alipayLayout.setVisibility(View.GONE);
		}

		// Returning here skips receiver registration and the title bar, but onCreate still goes on
		// to bindClickListeners after finish().
		if (CommonUtils.isEmpty(orderCode)) {
			CommonUtils.showToast(PayActivity.this, "订单不能为空。");
			finish();
			return;
		}

		registerPayReceiver();

		initTitleBar();
	}

	/**
	 * 根据订单号获取支付信息
	 * 
	 * @param orderCode
	 *            订单号
	 */
	void requestPayInfo(String orderCode) {
		// Reads the payMethod field, so initData must have run before this is called.
		String url = "http://data.community.example/gateway/pay/info";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderCode", orderCode);
		params.put("deviceType", "Android");
		params.put("userCode", this.getUserState().getUserCode());
		params.put("payMethod", this.payMethod);

		HttpRequest request = new HttpRequest(url, params);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0,
				R.string.message_loading_fail, new PayResultListener(this));
		task.execute(request);
	}

	/**
	 * 通知后台，支付结果
	 * 
	 * @param code
	 *            订单号
	 * @param resultStatus
	 *            支付结果
	 */
	void notifyPayResult(String code, String payString,
			String resultStatus) {
		String url = "http://data.community.example/gateway/pay/notify";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderCode", code);
		params.put("payMethod", this.payMethod);
		params.put("resultStatus", resultStatus);
		params.put("signType", "");
		params.put("signString", "");
		params.put("payInfo", payString);
		params.put("deviceType", "Android");

		HttpRequest request = new HttpRequest(url, params);
		// The callback gets the code argument passed in, not the orderCode field.
		HttpTask task = new HttpTask(this, R.string.message_commiting, 0,
				R.string.message_loading_fail, new PayOrderCallback(this, code));
		task.execute(request);
	}

	
	/**
	 * 注册微信支付广播接收器
	 */
	private void registerPayReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cydatra.android.community.pay.WechatPay");
		// Registration is tied to this activity's context and must be matched by
		// unregisterReceiver in onDestroy.
		this.registerReceiver(this.payResultReceiver, intentFilter);
	}

	/**
	 * 在新线程中执行支付任务
	 * 
	 * @param orderInfo
	 *            订单信息
	 */
	void checkPayAsync(final String orderInfo) {
		// Each call starts a new thread, so two calls run two AlipayTask instances at once.
		AlipayTask task = new AlipayTask(this, orderInfo);
		new Thread(task).start();
	}

	/**
	 * 初始化页面顶部按钮
	 */
	private void initTitleBar() {
		setLeftButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_cancel, new PayCancelClickListener(this));

		setTitleRes(R.string.title_pay);
	}

	/**
	 * 启动微信支付界面
	 * 
	 * @param orderInfo
	 *            微信支付的订单信息
	 */
	final void startWechatPay(String orderInfo) {
		Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
		intent.putExtra("WECHAT_PAY_CODE_INFO", orderInfo);
		startActivity(intent);
	}

	/**
	 * 取消订单
	 */
	final void cancelOrder() {
		String url = "http://data.community.example/gateway/order/cancel";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderCode", orderCode);
		params.put("userCode", this.getUserState().getUserCode());

		HttpRequest request = new HttpRequest(url, params);
		HttpTask task = new HttpTask(this, R.string.message_commiting, 0,
				R.string.message_loading_fail, new CancelOrderCallback(this));
		task.execute(request);
	}

	/**
	 * 关闭支付页面，与返回键相同
	 */
	final void finishPage() {
		// backFlag comes from the BACK_FLAG extra and defaults to false, in which case clearGroup
		// is used instead of finish.
		if (backFlag) {
			finish();
		} else {
			clearGroup();
		}
	}

	private void bindClickListeners() {
		changePayMethodButton.setOnClickListener(new NoOpClickListener(this));
		repayButton.setOnClickListener(new PayRetryClickListener(this));

		wechatPayLayout.setOnClickListener(new WechatPayClickListener(this));

		alipayLayout.setOnClickListener(new AlipayClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		// Views must be injected before initData, which changes the visibility of the pay layouts.
		injectViews();

		initData();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.payResultReceiver != null) {
			// The receiver is not registered when initData returned early for an empty order code,
			// so unregistering can throw IllegalArgumentException.
			try {
				this.unregisterReceiver(this.payResultReceiver);
			} catch (IllegalArgumentException e) {
				// 订单为空时页面直接关闭，接收器未注册
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back follows the same rule as finishPage and is not passed to super.
			if (backFlag) {
				finish();
			} else {
				clearGroup();
			}
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
