/*
 * Password reset by SMS code. One button sends a code for the entered phone, and a countdown timer
 * runs while the user waits. The commit button validates the phone, new password and code in that
 * order, then posts them to the retrieve endpoint. Both buttons are wired to listener objects
 * given this activity, and the entered values are kept in fields filled by readInputs.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class UserPwdUpdateByPhoneActivity extends BaseActivity {
	@DbField(id = R.id.phone_et)
	private EditText phoneEdit;
	@DbField(id = R.id.valid_number_et)
	private EditText codeEdit;
	@DbField(id = R.id.password_et)
	private EditText passwordEdit;
	@DbField(id = R.id.valid_number_btn)
	Button sendCodeButton;
	@DbField(id = R.id.commit_btn)
	private Button commitButton;

	private String phone;
	private String code;
	private String password;

	/**
	 * Created in initPage for 60 × 1000 = 60000 ms with 1000 ms ticks, which gives about 60 ticks.
	 */
	PwdUpdateCountDownTimer countDownTimer;

	private void initViews() {
		initPage();
		bindListeners();
	}

	private void initPage() {
		setupTitleBar();
		CommonUtils.hideSoftInput(this);
		countDownTimer = new PwdUpdateCountDownTimer(this, 60 * 1000, 1000);
	}

	private void bindListeners() {
		sendCodeButton.setOnClickListener(new PwdUpdateSubmitClickListener(this));
		commitButton.setOnClickListener(new PwdUpdateResetClickListener(this));
	}

	/**
	 * Sends whatever phone currently holds, so readInputs must have run first.
	 */
	final void requestSmsCode() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("businessCode", "M");
		params.put("phone", phone);

		HttpRequest httpRequest = new HttpRequest("http://data.example/gateway/sms/code",
				params);
		HttpTask task = new HttpTask(this,
				R.string.tv_text_message_sending, 0,
				R.string.tv_text_loading_fail,
				new PwdUpdateValidCodeCallback(this));
		task.execute(httpRequest);
	}

	/**
	 * Returns the localized invalid-phone message, or an empty string when phone is non-empty,
	 * valid and has no illegal characters.
	 */
	final String getPhoneError() {
		StringBuffer error = new StringBuffer();
		boolean isError = false;
		if (CommonUtils.isEmpty(phone) || !CommonUtils
				.isValidPhone(phone)
				|| CommonUtils.hasIllegalChars(phone)) {
			isError = true;
			error.append(getString(R.string.tv_text_input_valid_phone));
		}
		return isError ? error.toString() : "";
	}

	final void readInputs() {
		phone = phoneEdit.getText().toString();
		code = codeEdit.getText().toString();
		password = passwordEdit.getText().toString();
	}

	/**
	 * Checks run in this order: phone, then password format, then code. The first failure shows a
	 * toast and stops without sending anything.
	 */
	final void submitRetrieve() {
		readInputs();

		if (CommonUtils.isEmpty(phone) || !CommonUtils.isValidPhone(phone)
				|| CommonUtils.hasIllegalChars(phone)) {

			CommonUtils.showToast(this,
					R.string.tv_text_input_valid_phone);
			return;
		}

		if (CommonUtils.isEmpty(password)
				|| !CommonUtils.isValidPassword(password)) {
			CommonUtils.showToast(this,
					R.string.message_password_format);
			return;
		}

		if (CommonUtils.isEmpty(code) || !CommonUtils.isValidCode(code)) {
			CommonUtils.showToast(this,
					R.string.tv_text_input_valid_number);
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("password", password);
		params.put("verCode", code);

		HttpRequest httpRequest = new HttpRequest(
				"http://data.example/gateway/user/retrieve", params);
		HttpTask task = new HttpTask(this,
				R.string.tv_text_pwd_updating, 0,
				R.string.tv_text_update_fail,
				new PwdUpdateSuccessCallback(this));

		task.execute(httpRequest);
	}

	/**
	 * Restores the send button's label and makes it clickable again.
	 */
	final void resetSendButton() {
		sendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		sendCodeButton.setClickable(true);
		sendCodeButton.setEnabled(true);
	}


	private void setupTitleBar() {
		setTitleRes(R.string.title_update_pwd);
		// Passing 0 as the text resource leaves the back button without a label.
		setLeftButton(R.drawable.button_back_black_selector, 0,new CloseClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pwd_update_by_phone);

		injectViews();

		initViews();
	}
}
