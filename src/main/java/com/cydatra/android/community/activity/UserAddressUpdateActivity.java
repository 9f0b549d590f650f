/*
 * Edits or deletes one existing address passed in under EXTRA_KEY_ADDRESS. onCreate injects the
 * views, shows the delete row, fills the three inputs from the address and binds listeners. The
 * save button in the title bar, the delete row and the phone field's editor action are each wired
 * to a listener object given this activity. updateAddress and deleteAddress both send the stored
 * address id and the user code to the server through HttpTask.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.Map;

public class UserAddressUpdateActivity extends BaseActivity {
	@DbField(id = R.id.name_et)
	MyEditText nameEdit;
	@DbField(id = R.id.phone_et)
	MyEditText phoneEdit;
	@DbField(id = R.id.address_et)
	MyEditText addressEdit;

	@DbField(id = R.id.delete_layout)
	private LinearLayout deleteLayout;

	/**
	 * updateAddress sends these fields, not the current text of the edit boxes, so they must be
	 * refreshed from the inputs before it runs.
	 */
	String name;
	String phone;
	String address;
	private long addressId;

	UserAddress userAddress;

	private void showDeleteButton() {
		deleteLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Requires EXTRA_KEY_ADDRESS in the intent. Focus is cleared on all three inputs so none
	 * starts focused.
	 */
	private void fillFields() {
		initTitleBar();
		userAddress = (UserAddress) getIntent().getSerializableExtra(
				"EXTRA_KEY_ADDRESS");

		name = userAddress.getName();
		phone = userAddress.getPhone();
		address = userAddress.getAddress();
		addressId = userAddress.getAddressId();

		nameEdit.setText(name);
		addressEdit.setText(address);
		phoneEdit.setText(phone);

		nameEdit.clearFocus();
		addressEdit.clearFocus();
		phoneEdit.clearFocus();

	}

	private void bindListeners() {
		deleteLayout.setOnClickListener(new DeleteAddressClickListener(this));
		
		phoneEdit.setOnEditorActionListener(new UpdateAddressEditorActionListener(this));
	}

	private void initTitleBar() {
		addBackButton();
		setTitleRes(R.string.title_user_address_update);
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_save, new UpdateAddressClickListener(this));
	}

	/**
	 * The server reply is passed to UserAddressSaveCallback; on failure the shared failure string
	 * is shown.
	 */
	final void updateAddress() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("address", address);
		params.put("phone", phone);
		params.put("id", addressId);
		params.put("userCode", getUserState().getUserCode());
		HttpRequest httpRequest = new HttpRequest(
				"http://data.example/gateway/user/address/update", params);

		HttpTask task = new HttpTask(this,
				R.string.message_commiting, 0,
				R.string.shop_register_register_fail, new UserAddressSaveCallback(this));
		task.execute(httpRequest);
	}

	/**
	 * Only the id and user code are sent; the reply goes to UserAddressNotifyCallback.
	 */
	final void deleteAddress() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", addressId);
		params.put("userCode", getUserState().getUserCode());
		HttpRequest httpRequest = new HttpRequest(
				"http://data.example/gateway/user/address/delete", params);

		HttpTask task = new HttpTask(this,
				R.string.message_commiting, 0,
				R.string.shop_register_register_fail, new UserAddressNotifyCallback(this));
		task.execute(httpRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_address_add);

		injectViews();

		// Runs after injectViews, because it touches deleteLayout.
		showDeleteButton();

		fillFields();

		bindListeners();
	}

}
