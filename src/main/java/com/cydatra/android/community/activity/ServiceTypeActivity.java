/*
 * Lists store service types. A cached JSON copy from the community state is parsed first. If it
 * yields types, they are shown at once and a request refreshes them without a loading message.
 * Otherwise the request runs with a loading message and a failure message. Both requests report to
 * the same callback, which can call setupAdapter again. Tapping an item is handled by a listener
 * that receives this activity.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.parser.StoreTypeListParser;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTypeActivity extends BaseActivity {

	@DbField(sortIndex = R.id.listview)
	private ListView listView;

	/**
	 * Shared by the visible and silent requests, so both replies take the same path.
	 */
	private ResultCallback dataCallback = new ServiceTypeDataCallback(this);

	/**
	 * Holds the cached types parsed in loadData.
	 */
	List<StoreType> storeTypes;

	private void initTitleBar() {
		this.setTitleRes(R.string.title_service_type);
		this.addBackButton();
	}

	void setupAdapter(List<StoreType> storeTypes) {
		ServiceTypeAdapter adapter = new ServiceTypeAdapter(this, storeTypes);
		this.listView.setAdapter(adapter);
	}

	/**
	 * The request has no parameters; displayMsg only decides whether the loading and failure
	 * messages are shown.
	 */
	private void loadTypes(boolean displayMsg) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		HttpRequest request = new HttpRequest("http://api.example/gateway/store/setup/types",
				parameters);
		if (displayMsg) {
			HttpTask task = new HttpTask(this, R.string.message_loading, 0,
					R.string.service_type_loading_fail_msg, dataCallback);
			task.execute(request);
		} else {
			HttpTask task2 = new HttpTask(this, 0, 0, 0, dataCallback);
			task2.execute(request);
		}

	}

	private void initData() {
		this.loadData();
	}

	private void loadData() {
		this.storeTypes = this.readCachedTypes();
		// An empty cache means nothing is on screen yet, so the user sees the loading message;
		// otherwise the cached list is shown and replaced if the refresh returns.
		if (CommonUtils.isEmpty(this.storeTypes)) {
			this.loadTypes(true);
		} else {
			this.setupAdapter(this.storeTypes);
			this.loadTypes(false);
		}
	}

	private void setListeners() {
		this.listView
				.setOnItemClickListener(new ServiceTypeItemClickListener(this));
	}

	private List<StoreType> readCachedTypes() {
		return StoreTypeListParser.parseTypes(getCommunityState()
				.getStoreTypesJson());
	}

	private void setup() {
		this.initData();
		this.setListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_service_type);
		injectViews();
		this.initTitleBar();
		this.setup();
	}

}
