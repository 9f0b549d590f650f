/*
 * Login screen with phone/password fields plus a WeChat entry. loginModel, read from the intent
 * (default 2), decides what handleBack does and which title onResume sets. A receiver for
 * weixinLoginAction is registered in onCreate and unregistered in onDestroy. onResume refills the
 * stored username and password unless the last login type was "wechat", then hides the soft
 * keyboard.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

public class UserLoginNewActivity extends BaseActivity {

	/**
	 * The receiver's IntentFilter uses this action string; it is public static but not final.
	 */
	public static  String weixinLoginAction = "com.cydatra.android.community.activity.login.weixin";

	@DbField(id =R.id.pwd_update_tv)
	private TextView pwdUpdateText;
	@DbField(id =R.id.username_et)
	MyEditText usernameEdit;
	@DbField(id =R.id.password_et)
	MyEditText passwordEdit;
	@DbField(id =R.id.login_btn)
	private Button loginButton;
	@DbField(id =R.id.remember_layout)
	private LinearLayout rememberLayout;
	@DbField(id =R.id.weixin_login_layout)
	private LinearLayout weixinLoginLayout;



	String phoneNumber;
	String loginPassword;

	/**
	 * Overwritten in onCreate from the "loginModel" extra, so this default of 1 applies only
	 * before onCreate runs.
	 */
	int loginModel = 1;

	private BroadcastReceiver weixinReceiver =  new WechatLoginReceiver(this);

	private void registerWeixinReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction(weixinLoginAction);
		registerReceiver(weixinReceiver, filter);
	}

	private void setupTopButtons()
	{
		setLeftButton(R.drawable.round_button_empty_selector, R.string.btn_text_cancel, new LoginExtraClickListener(this));
		setRightButton(R.drawable.round_button_empty_selector, R.string.title_register, new RegisterNavClickListener(this));
	}

	private void initView()
	{
		bindClickListeners();
	}

	private void bindClickListeners()
	{
		rememberLayout.setOnClickListener(new EmptyClickListener(this));
		loginButton.setOnClickListener(loginClickListener);
		pwdUpdateText.setOnClickListener(new ForgotPasswordClickListener(this));
		weixinLoginLayout.setOnClickListener(new WeChatLoginClickListener(this));
	}

	private View.OnClickListener loginClickListener = new LoginClickListener(this);

	ResultCallback loginCallback = new LoginSuccessCallback(this);

	/**
	 * Mode 2 or 4 closes the screen, mode 1 calls requireLogin, and any other value does nothing.
	 */
	final void handleBack()
	{
		if(loginModel == 2)
		{
			finish();
		}
		else if (loginModel == 1)
		{
			requireLogin(this);
		}
		else if(loginModel == 4){
			finish();
		}
	}

	final void exitPage()
	{
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_login);

		injectViews();

		CommonUtils.onEvent(this, "USER_LOGIN");

		loginModel = getIntent().getIntExtra("loginModel", 2);

		registerWeixinReceiver();

		setupTopButtons();

		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (weixinReceiver != null) {
			unregisterReceiver(weixinReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitPage();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Saved credentials are filled in only for non-WeChat logins.
		if(!"wechat".equals(getUserState().getLoginType()))
		{
			String typedPhone = getUserState().getUsername();
			if (!TextUtils.isEmpty(typedPhone)) {
				usernameEdit.setText(typedPhone);
				usernameEdit.clearFocus();
			}

			passwordEdit.setText(getUserState().getPassword());
			passwordEdit.clearFocus();
		}

		// Mode 1 gets a different title; all other modes show the login title.
		if(loginModel == 1){
			setTitleRes(R.string.title_phone_shop);
		}else{
			setTitleRes(R.string.title_login);
		}
		CommonUtils.hideSoftInput(this);
	}
}
