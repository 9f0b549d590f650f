/*
 * Form for adding a user address: three injected edit fields, a title bar with back and commit
 * buttons, and submitAddress, which posts name, address, phone and the current user's code and
 * hands the response to AddressSubmitListener.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;

public class UserAddressAddActivity extends BaseActivity  {
	@DbField(sortIndex = R.id.name_et)
	MyEditText nameEditText;
	@DbField(sortIndex = R.id.phone_et)
	MyEditText phoneEditText;
	@DbField(sortIndex = R.id.address_et)
	MyEditText addressEditText;
	
	/**
	 * submitAddress sends these fields rather than reading the edit texts, so they must be filled
	 * before it is called; nothing in this class sets them.
	 */
	String userName,userPhone,userAddress;
	
	/**
	 *监听软键盘上的Enter,Go按钮
	 */
	private void bindEditorAction(){
		// Editor actions from the phone field go to AddressEditorActionListener, which holds this
		// activity.
		phoneEditText.setOnEditorActionListener(new AddressEditorActionListener(this));
	}
	
	private void setupViews(){
		setupTitleBar();
	}
	
	private void initData(){
	}
	
	private void setupTitleBar(){
		addBackButton();
		setTitleRes(R.string.title_user_address_add);
		setRightButton(R.drawable.round_button_empty_selector 
				, R.string.btn_text_commit, new AddressSaveClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_address_add);
		// Views must be injected before bindEditorAction uses phoneEditText.
		injectViews();
		bindEditorAction();
		setupViews();
		initData();
	}
	
	final void submitAddress(){
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("name", userName);
		params.put("address", userAddress);
		params.put("phone", userPhone);
		params.put("userCode", getUserState().getUserCode());
		
		HttpRequest request = new HttpRequest("https://data.shop.example/gateway/user/address/add", params);
		new HttpTask(this, R.string.message_commiting, 0, 
				R.string.shop_register_register_fail, new AddressSubmitListener(this)).execute(request);
	}
}
