/*
 * Searches for stores within one community. onCreate reads the community code from the intent and
 * requests keyword tags. SearchKeywordsCallback receives them, and showTags turns them into a
 * clickable tag row. searchStores sends the keyword and the community code, and
 * SearchResultCallback handles the reply. onClick opens the page for a tapped result.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.Link;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.TagLayout;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;
import com.mirevik.android.widget.refresh.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	@DbField(sortIndex = R.id.listview)
	RefreshListView listView;

	@DbField(sortIndex = R.id.tag_layout)
	LinearLayout tagLayout;

	@DbField(sortIndex = R.id.tip_layout)
	LinearLayout tipLayout;

	@DbField(sortIndex = R.id.edittext_keyword)
	MyEditText keywordEdit;

	@DbField(sortIndex = R.id.button_search)
	private Button searchButton;

	@DbField(sortIndex = R.id.button_back)
	private Button backButton;

	List<String> tags;
	/**
	 * Read in initData; every request from this screen sends it, so it must be set before loadTags
	 * runs.
	 */
	private String communityCode;

	private void initListView() {
		this.listView.init();
	}

	/**
	 * Called with the typed or tapped keyword; the request posts communityCode and keyword, and
	 * the reply goes to SearchResultCallback.
	 */
	void searchStores(String keyword) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("communityCode", this.communityCode);
		parameters.put("keyword", keyword);
		HttpRequest request = new HttpRequest("http://api.example/gateway/search/stores",
				parameters);
		HttpTask task = new HttpTask(this, R.string.message_loading, 0, 0,
				new SearchResultCallback(this));
		task.execute(request);
	}

	void showTags(List<String> tags) {
		// When the list is empty, the tag row keeps its current visibility.
		if (!CommonUtils.isEmpty(tags)) {
			this.tagLayout.setVisibility(View.VISIBLE);
			// This local TagLayout shadows the field; it builds the tag views into the field's
			// layout and gives each tag a listener that runs a search.
			TagLayout tagLayout = new TagLayout(tags, this);
			tagLayout.fillTags(this.tagLayout, new SearchKeywordListener(this));
		}
	}

	private void loadTags() {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("communityCode", this.communityCode);
		HttpRequest request = new HttpRequest("http://api.example/gateway/search/tags",
				parameters);
		// Unlike searchStores, this request is built with -1 as its first resource argument.
		HttpTask task = new HttpTask(this, -1, 0, 0,
				new SearchKeywordsCallback(this));
		task.execute(request);
	}

	private void setListeners() {
		this.searchButton.setOnClickListener(new SearchClickListener(this));
		this.backButton.setOnClickListener(new SearchCloseClickListener(this));
	}

	private void initData() {
		this.communityCode = getIntent().getStringExtra("COMMUNITY_CODE");
		hideNavigationBar();
		setTitleRes(R.string.title_search);
		this.loadTags();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Only result rows are handled; each row carries a Link under the item_store_search tag
		// key.
		if (R.id.item_store_search == viewId) {
			Link link = (Link) v.getTag(R.id.item_store_search);
			if (null != link) {
				// A page value above 1 opens the price page, and anything else opens the detail
				// page marked as a search entry; both get the store code from the link title.
				if (link.getPage() > 1) {
					Intent intent = new Intent(this, StorePriceNewActivity.class);
					intent.putExtra("STORE_CODE", link.getTitle());
					// Both targets open inside the HOME_STORE group, not as separate activities.
					startActivityForGroup("HOME_STORE", intent);
				} else {
					Intent intent = new Intent(this, StoreDetailActivity.class);
					intent.putExtra("STORE_CODE", link.getTitle());
					intent.putExtra("STORE_ENTRY_FLAG",
							Store.ENTRY_FLAG_SEARCH);
					startActivityForGroup("HOME_STORE", intent);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search);
		injectViews();
		this.initListView();
		// Must run after injectViews, because it sets the title and starts the tag request whose
		// callback fills the injected views.
		this.initData();
		this.setListeners();
	}

}
