/*
 * Phone registration screen. Its view fields carry DbField annotations holding view ids, and
 * injectViews runs before any of them is used. Click listeners then drive sending an SMS code and
 * submitting the form, both reading the phone, password and validNumber fields that readInputs
 * fills. The login model taken from the intent decides whether goToNextStep opens the shop
 * registration form.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;

public class UserRegisterNewActivity extends BaseActivity  {

	@DbField(sortIndex = R.id.phone_et)
	private MyEditText phoneEdit;	
	@DbField(sortIndex = R.id.password_et)
	private MyEditText passwordEdit;
	@DbField(sortIndex = R.id.valid_number_et)
	private MyEditText validNumberEdit;
	
	@DbField(sortIndex = R.id.valid_number_btn)
	Button validNumberButton;
	@DbField(sortIndex = R.id.commit_btn)
    Button commitButton;
	
	@DbField(sortIndex = R.id.agree_iv)
	ImageView agreeImage;
	@DbField(sortIndex = R.id.agree_layout)
	private LinearLayout agreeLayout;
	@DbField(sortIndex = R.id.read_agreement_tv)
	private TextView readAgreementView;
	
	/**
	 * Created with a 60000 ms span and a 1000 ms step, so it counts sixty one-second ticks.
	 */
	RegisterCountDownTimer countDownTimer;
	String phone;
	String password;
	String validNumber;
    /**
     * The default of 1 is always overwritten in onCreate by the intent extra, which falls back to
     * 2 when the extra is absent.
     */
    private int loginModel = 1;

	String agreeText = "";
	
	String disagreeText = "";
		
	ResultCallback registerListener = new RegisterSuccessCallback(this);
	
	private void initViews() {
		initAgreementAndTimer();
		bindClickListeners();
	}
	
	// Only login model 1 continues to the shop registration form.
	void goToNextStep(String account) {
		// The keyboard is hidden for every model, even when no screen is started.
		CommonUtils.hideSoftInput(this);
		
		if (1 == loginModel) {
			Intent i = new Intent(this, ShopRegisterFileActivity.class);
			i.putExtra("account", account);
			startActivity(i);
		}
	}
	
	private void initAgreementAndTimer() {
		agreeText = getString(R.string.shop_register_agree);
		disagreeText = getString(R.string.shop_register_disagree);
		agreeImage.setImageResource(R.drawable.icon_check_gou);
		// The checkbox starts checked, with a tag equal to agreeText; disagreeText is kept for the
		// opposite state.
		agreeImage.setTag(new StringBuilder().append(agreeText).toString());
		countDownTimer = new RegisterCountDownTimer(this, 60000L, 1000L);	
	}
	
	/**
	 * Requests an SMS code for the stored phone with business code R. readInputs must run first,
	 * and the reply goes to RegisterValidCodeCallback.
	 */
	final void sendValidCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("businessCode", "R");
		params.put("phone", phone);
		HttpRequest request = new HttpRequest("http://data.community.example/gateway/sms/code", params);
		HttpTask task = new HttpTask(this, R.string.tv_text_message_sending, 0, 
				R.string.tv_text_loading_fail, new RegisterValidCodeCallback(this));
		task.execute(request);
	}
	
	private void bindClickListeners() {
		validNumberButton.setOnClickListener(new RegisterSubmitClickListener(this));
		commitButton.setOnClickListener(new RegisterNextClickListener(this));
		readAgreementView.setOnClickListener(new AgreementClickListener2(this));
		agreeLayout.setOnClickListener(new AgreementCheckClickListener(this));
	}
	
	/**
	 * Returns the phone hint when the check fails and an empty string otherwise. The check fails
	 * when isPhoneInvalid says so, or when the phone is empty and also not a mobile number.
	 */
	final String getPhoneError() {
		boolean hasError = false;		
		StringBuffer buffer = new StringBuffer();		
		if ((CommonUtils.isEmpty(phone) &&  !CommonUtils.isMobile(phone)) || 
			CommonUtils.isPhoneInvalid(phone)) {
			hasError = true;
			buffer.append(getString(R.string.tv_text_input_valid_phone));
		}		
		return hasError ? buffer.toString() : "";
	}
	
	/**
	 * Collects each failed rule into one newline-separated message, or returns an empty string
	 * when all pass. For example, a bad phone plus a bad code gives the phone text, a newline,
	 * then the code text.
	 */
	final String getValidationErrors() {
		boolean hasError = false;
		StringBuffer buffer = new StringBuffer();		
		if ((CommonUtils.isEmpty(phone) &&  !CommonUtils.isMobile(phone)) || 
				CommonUtils.isPhoneInvalid(phone)) {
			hasError = true;
			buffer.append(getString(R.string.tv_text_invalid_phone));
		}
		
		if (CommonUtils.isEmpty(password)) {
			// A newline is added only when an earlier rule already failed, so the message never
			// starts with a blank line.
			if (hasError) {
				buffer.append("\n");
			}
			hasError = true;
			buffer.append(getString(R.string.tv_text_invalid_password));
		}
		
		if (!CommonUtils.isPasswordValid(password)) {
			if (hasError) {
				buffer.append("\n");
			}
			hasError = true;
			buffer.append(getString(R.string.message_password_format));
		}
		
		if (CommonUtils.isEmpty(validNumber) || !CommonUtils.isValidCode(validNumber)) {
			if (hasError) {
				buffer.append("\n");
			}
			hasError = true;
			buffer.append(getString(R.string.tv_text_input_valid_number));
		}
		return hasError ? buffer.toString() : "";
	}
	
	/**
	 * Takes a snapshot of the three inputs. Validation and sendValidCode read these fields, not
	 * the views, so this must run first.
	 */
	final void readInputs() {
		phone = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		validNumber = validNumberEdit.getText().toString();
	}
	
	final void resetValidButton() {
		validNumberButton.setText("获取验证码");
		validNumberButton.setClickable(true);
		validNumberButton.setEnabled(true);
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A missing extra means model 2, under which goToNextStep starts nothing.
		loginModel = intent.getIntExtra("loginModel", 2);
		setContentView(R.layout.activity_user_register);		
		// Must run before initViews, which uses the injected view fields.
		injectViews();
		setTitleRes(R.string.title_register);
		setLeftButton(R.drawable.button_back_black_selector, 0, new RegisterCloseClickListener(this));			
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with trackPageEnd in onPause under the page name USER_REGISTER.
		CommonUtils.trackPageStart(this, "USER_REGISTER");
	}

	@Override
	public void onPause() {
		CommonUtils.trackPageEnd(this);
		super.onPause();
	}

}
