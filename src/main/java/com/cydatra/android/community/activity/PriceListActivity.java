/*
 * Shows the price list of one store, with the list and store both taken from the launching intent.
 * onCreate sets a back button, then initPage reads the extras, posts a StoreQueryEvent on the
 * shared EventBus, and fills priceLayout through StoreViews.fillPriceList.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cydatra.android.community.http.StoreQueryEvent;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格列表页面
 */
public class PriceListActivity extends ShareBaseActivity implements View.OnClickListener {
	
	@DbField(id = R.id.price_layout)
	private LinearLayout priceLayout;
	//价格列表
	private List<PriceDetail> priceList = new ArrayList<PriceDetail>();
	
	private String storeCode = "";
	private NStore store;
	private String storeEntryFlag = Store.ENTRY_FLAG_HOME;
	
	/**
	 * 读取页面参数，店铺为空时关闭页面
	 */
	private void dismissDialog() {
		Intent intent = getIntent();
		// Replaces the empty default list; if the extra is absent the field becomes null.
		priceList = (List<PriceDetail>) intent.getSerializableExtra("priceList");
		storeCode = intent.getStringExtra("STORE_CODE");
		//店铺
		store = (NStore) intent.getSerializableExtra("STORE");
		//店铺入口标记
		storeEntryFlag = intent.getStringExtra("STORE_ENTRY_FLAG");
		// finish() does not stop initPage, which still calls queryStore and fillPriceList after
		// this.
		if (store == null) {
			CommonUtils.showToast(this,
					R.string.tv_text_null_store_enter_page_fail);
			this.finish();
			
		} else {
			setTitleText("价格列表");
		}
	}
	
	/**
	 * 查询店铺信息
	 */
	private void queryStore() {
		StoreQueryEvent event = new StoreQueryEvent(this);
		event.setStoreCode(this.storeCode);
		event.setEntryFlag(this.storeEntryFlag);
		// The event carries the store code and entry flag read from the intent; an absent
		// STORE_CODE extra leaves the code null rather than the empty default.
		EventBus.getInstance().post(event);
	}
	
	/**
	 * 初始化页面
	 */
	private void initPage() {
		dismissDialog();
		
		queryStore();
		StoreViews.fillPriceList(priceList, store, priceLayout, this);
	}

	
	private void afterInit() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_list);
		
		injectViews();
		
		setLeftButton(R.drawable.button_back_black_selector, 0, new PriceListCloseClickListener(this));
		
		initPage();
		
		afterInit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each ACTION_DOWN that reaches the activity is consumed by returning true; other actions
		// go to super.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getCurrentFocus();
			return true;
		}
		
		return super.onTouchEvent(event);
	}
}
