/*
 * Shows the signed-in user's saved addresses as a vertical list, either for browsing or, when the
 * launching intent sets FROM_OTHER_PAGE, for picking one to hand back to the caller. onCreate
 * injects the views, then initData reads the intent extras, registers a broadcast receiver and
 * calls refreshAddresses, which draws the locally stored list first and then asks the server for a
 * fresh copy. The addresses field is shared by refreshAddresses, showAddresses and
 * onActivityResult, and showAddresses rebuilds every row from it. Tapping a row either returns
 * that address with RESULT_OK or opens the edit screen.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.UserAddressDao;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressListActivity extends BaseActivity implements View.OnClickListener {
	@DbField(id = R.id.address_layout)
	private LinearLayout addressLayout;
	@DbField(id = R.id.add_address_layout)
	private LinearLayout addAddressLayout;

	UserAddressDao addressService;

	List<UserAddress> addresses;

	private LayoutInflater inflater = null;
	private boolean fromOtherPage = false;
	/**
	 * Id of the preselected address as a string from EXTRA_KEY_ADDRESS_ID; it may be null, and it
	 * is parsed as a long only when compared in addAddressItem.
	 */
	private String addressId;

	private void setupTitle() {
		addBackButton();
		setTitleRes(R.string.title_user_address);
	}

	/**
	 * Puts the chosen address under EXTRA_KEY_ADDRESS and finishes, so the caller's
	 * onActivityResult receives it with RESULT_OK.
	 */
	private void returnAddress(UserAddress address) {
		Intent data = new Intent();
		data.putExtra("EXTRA_KEY_ADDRESS", address);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Builds one row: it inflates the item layout, picks check-mark and arrow visibility, wraps
	 * the row in a LinearLayout whose background depends on isLast, and appends it to
	 * addressLayout.
	 */
	private void addAddressItem(UserAddress address, boolean isFirst, boolean isLast) {

		View child = inflater.inflate(R.layout.layout_address, null);

		TextView nameTv = (TextView) child.findViewById(R.id.name_tv);
		TextView telImgView = (TextView) child.findViewById(R.id.phone_tv);
		TextView userAddressTv = (TextView) child.findViewById(R.id.userAddress_tv);
		TextView arrowTv = (TextView) child.findViewById(R.id.arror);
		TextView goutv = (TextView) child.findViewById(R.id.gou);


		// When picking an address, check the selected one (or the first one if none is selected)
		if (fromOtherPage) {
			// In pick mode with no preselected id, only the first row is checked; for example, ids
			// 7 and 9 with addressId null give row 7 a check and row 9 neither mark.
			if (isFirst && CommonUtils.isEmpty(addressId)) {
				goutv.setVisibility(View.VISIBLE);
				arrowTv.setVisibility(View.GONE);

			} else if (!CommonUtils.isEmpty(addressId)) {
				// addressId must hold a decimal long here, or parseLong throws
				// NumberFormatException.
				if (Long.parseLong(addressId) == address.getAddressId()) {
					goutv.setVisibility(View.VISIBLE);
					arrowTv.setVisibility(View.GONE);
				} else {
					goutv.setVisibility(View.GONE);
					arrowTv.setVisibility(View.GONE);
				}
			} else {
				// These are the later rows when nothing was preselected, so they show neither
				// mark.
				goutv.setVisibility(View.GONE);
				arrowTv.setVisibility(View.GONE);
			}
		} else {
			// Browsing mode never shows the check mark; the arrow hints that the row opens the
			// edit screen.
			goutv.setVisibility(View.GONE);
			arrowTv.setVisibility(View.VISIBLE);
		}
		nameTv.setText(address.getName());
		telImgView.setText(address.getPhone());
		userAddressTv.setText(address.getAddress());

		// The wrapper is the click target: onClick matches its id user_address_item_id and reads
		// the address back from its tag.
		LinearLayout root = new LinearLayout(this);
		LinearLayout.LayoutParams rootParms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(rootParms);
		root.addView(child);

		if (isLast) {
			root.setBackgroundResource(R.drawable.item_layout_last_selector);
		}
		else {
			root.setBackgroundResource(R.drawable.item_layout_middle_selector);
		}
		root.setId(R.id.user_address_item_id);
		root.setOnClickListener(this);
		root.setTag(address);

		addressLayout.addView(root);
	}

	/**
	 * forceUpdate is true only when nothing is cached, so the loading and failure messages appear;
	 * otherwise -1 is passed for both. The reply is handled by AddressListDataListener.
	 */
	private void loadAddresses(boolean forceUpdate) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userCode", getUserState().getUserCode());

		int messageId = -1;
		int errorMsgId = -1;

		if (forceUpdate) {
			messageId = R.string.message_loading;
			errorMsgId = R.string.message_loading_fail;
		}

		HttpRequest httpRequest = new HttpRequest("http://data.example/gateway/user/addresses", params);

		HttpTask task = new HttpTask(this, messageId, 0, errorMsgId, new AddressListDataListener(this));
		task.execute(httpRequest);
	}

	/**
	 * The inflater must be set before refreshAddresses, because showAddresses reaches
	 * addAddressItem, which uses it.
	 */
	private void initData() {
		registerUpdateReceiver();

		inflater = LayoutInflater.from(this);
		fromOtherPage = getIntent().getBooleanExtra(
				"FROM_OTHER_PAGE", false);

		addressId = getIntent().getStringExtra("EXTRA_KEY_ADDRESS_ID");
		setupTitle();

		initAddressService();

		refreshAddresses();
	}

	/**
	 * Registered in initData for the UpdateUserAddress action and unregistered in onDestroy.
	 */
	private BroadcastReceiver updateReceiver = new AddressUpdateReceiver(this);

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cydatra.android.community.activity.UpdateUserAddress");
		registerReceiver(updateReceiver, filter);
	}

	private void initAddressService() {
		// The cast assumes the factory returns a UserAddressDao for this key.
		addressService = (UserAddressDao) DaoFactory.getInstance(this).getDao(24);
	}

	private void bindAddListener() {
		addAddressLayout.setOnClickListener(new AddAddressClickListener(this));
	}

	/**
	 * Creates the DAO again if needed. With an empty local list it does only a network load with
	 * progress messages; otherwise it draws the cached rows at once and refreshes quietly.
	 */
	final void refreshAddresses() {
		if (addressService == null) {
			initAddressService();
		}

		addresses = addressService.findByUser(getUserState().getUserCode());
		if (CommonUtils.isEmptyList(addresses)) {
			loadAddresses(true);
		} else {
			showAddresses();
			loadAddresses(false);
		}
	}

	/**
	 * Clears and rebuilds all rows. Index 0 is first and index size-1 is last, so a single address
	 * is both first and last.
	 */
	final void showAddresses() {
		if (CommonUtils.isEmptyList(addresses)) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressLayout.removeAllViews();
			addressLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < addresses.size(); i++) {
				UserAddress address = addresses.get(i);
				boolean isFirst = (i == 0 ? true : false);
				if (i == addresses.size() - 1) {
					addAddressItem(address, isFirst, true);
				} else {
					addAddressItem(address, isFirst, false);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request code 16 is handled. The returned address is marked as
		// default and saved locally before it is returned or shown.
		if (Activity.RESULT_OK == resultCode
				&& 16 == requestCode) {
			if (data != null) {
				UserAddress address = (UserAddress) data
						.getSerializableExtra("EXTRA_KEY_ADDRESS");
				// This assumes the reply carries EXTRA_KEY_ADDRESS; a missing extra makes address
				// null here.
				address.setIsDefault(1);
				addressService.saveAddress(address);

				if (fromOtherPage) {
					returnAddress(address);
				} else {
					// Creates a list when none exists so that add(0, …) has a target.
					if (CommonUtils.isEmptyList(addresses)) {
						addresses = new ArrayList<UserAddress>();
					}

					// Inserting at index 0 puts the new address at the top of the list.
					addresses.add(0, address);
					showAddresses();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.user_address_item_id == v.getId()) {
			UserAddress address = (UserAddress) v.getTag();
			if (fromOtherPage) {
				returnAddress(address);
			} else {
				Intent intent = new Intent(UserAddressListActivity.this,
						UserAddressUpdateActivity.class);
				intent.putExtra("EXTRA_KEY_ADDRESS", address);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_address_list);

		// injectViews has to run before initData, because showAddresses uses addressLayout.
		injectViews();

		initData();

		bindAddListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerUpdateReceiver in initData.
		unregisterReceiver(updateReceiver);
	}
}
