/*
 * Shows a community's notice list. On start it picks a community code, draws any cached message
 * data at once, and sends a request whose callback hands the response map back through
 * deliverMessageData. handleMessageData then redraws the rows and groups the messages by category
 * into tabs, with an all tab first. It also stamps each message with the community code and saves
 * the list through a DAO fetched on first use. Rows and tabs share this activity as their click
 * target, and a row tap opens that message's action. communityCode must be set before
 * loadMessages, because both the cache lookup and the request key on it.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.MessageModelDao;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.HomeFragmentConfig;
import com.cydatra.android.community.model.MessageModel;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.parser.CommunityMessageParser;
import com.cydatra.android.community.store.CategoryTabBuilder;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListNewActivity extends BaseActivity implements
		View.OnClickListener {
	@DbField(sortIndex = R.id.category_layout)
	private LinearLayout categoryLayout;
	@DbField(sortIndex = R.id.message_layout)
	private LinearLayout messageLayout;
	private String communityCode;
	/**
	 * Tab entries for the category bar; showCategories replaces this with the grouped list and
	 * inserts the all tab at index 0.
	 */
	private List<NamedEntity> categories = new ArrayList<NamedEntity>();
	List<MessageModel> messages = new ArrayList<MessageModel>();
	/**
	 * Maps a category name to its messages and is rebuilt on each non-empty response; messages
	 * with an empty category stay in messages but appear under no key.
	 */
	Map<String, List<MessageModel>> messagesByCategory = null;// 按分类汇总的消息

	private MessageModelDao messageAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_fragment_community);
		// Views must be injected before initCommunity, because loadMessages may draw cached rows
		// into messageLayout straight away.
		injectViews();
		initCommunity();
		initPlaceholder();
	}

	private void initCommunity() {
		// A community passed in the intent wins; otherwise the stored default is used, and with
		// neither the code becomes empty text.
		Community c = (Community) getIntent().getSerializableExtra(
				"default_community");
		if (c == null) {
			c = DefaultCommunityConfig.getDefaultCommunity(this);
		}
		if (c != null) {
			communityCode = c.getCode();
		} else {
			communityCode = "";
		}

		initTitleBar();
		loadMessages(false);
	}

	// 供请求回调传递消息数据
	static void deliverMessageData(MessageListNewActivity activity, Map map) {
		activity.handleMessageData(map);
	}

	void handleMessageData(Map<String, Object> kv) {
		if (kv != null) {
			try {
				// The list under the messages key replaces the field and is drawn at once;
				// grouping and saving below run only when it is not empty.
				messages = (List<MessageModel>) kv.get("messages");
				showMessages(messages);
			} catch (Exception e) {
			}
			if (!CommonUtils.isListEmpty(messages)) {
				messagesByCategory = new HashMap<String, List<MessageModel>>();
				List<NamedEntity> list = new ArrayList<NamedEntity>();
				// Walks messages in order, so tabs follow the order in which each category first
				// appears: categories A, B, A give tabs A and B, with two messages under A.
				for (int i = 0; i < messages.size(); i++) {
					MessageModel m = messages.get(i);
					String category = m.getCategory();
					if (!CommonUtils.isEmpty(category)) {
						List<MessageModel> m1 = messagesByCategory
								.get(category);
						if (m1 == null) {
							NamedEntity t = new NamedEntity();
							t.setName(category);
							list.add(t);
							m1 = new ArrayList<MessageModel>();
							messagesByCategory.put(category, m1);
						}
						m1.add(m);
					}
				}
				showCategories(list);
				try {
					// Each message is tagged with the current community code before the whole list
					// is written through the DAO.
					for (MessageModel m : messages) {
						m.setCommunityCode(communityCode);
					}
					updateAdapter(messages);
				} catch (Exception e) {
				}
			}
		}
	}

	private void initTitleBar() {
		addBackButton();
		setTitleRes(R.string.title_community_notice);
	}

	private void showCategories(List<NamedEntity> list) {
		categories = list;
		// The all tab is prepended only when at least one category exists, so the bar is hidden
		// rather than showing a lone all tab.
		NamedEntity t = new NamedEntity();
		t.setName("全部");

		if (!CommonUtils.isListEmpty(categories)) {
			categoryLayout.setVisibility(View.VISIBLE);
			categories.add(0, t);
		} else {
			categoryLayout.setVisibility(View.GONE);
		}
		buildCategoryTabs(categories);
	}

	private void ensureAdapter() {
		// The DAO is fetched from DaoFactory on the first save and reused after that.
		if (messageAdapter == null) {
			messageAdapter = (MessageModelDao) DaoFactory.getInstance(this)
					.getDao(20);
		}
	}

	/**
	 * 保存小区消息
	 * 
	 * @param list
	 */
	private void updateAdapter(List<MessageModel> list) {
		try {
			ensureAdapter();
			messageAdapter.insertAll(list);
		} catch (Exception e) {
		}
	}

	private void initPlaceholder() {
	}

	private void buildCategoryTabs(List<NamedEntity> list) {
		if (!CommonUtils.isListEmpty(list)) {
			categoryLayout.removeAllViews();
			int itemWidth;
			int width = CommonUtils.getScreenWidth(this);
			// Three or more tabs each get a third of the width; fewer share it evenly. On a 1080
			// px screen, the all tab plus one category gives 540 px each. list and categories are
			// the same object here, because showCategories passes the field.
			if (list.size() >= 3) {
				itemWidth = width / 3;
			} else {
				itemWidth = width / list.size();
			}
			new CategoryTabBuilder().buildTabs(categories, categoryLayout, this,
					itemWidth, new CategoryTabListener(this));
		}
	}

	/**
	 * 显示消息
	 * 
	 * @param list
	 */
	public void showMessages(List<MessageModel> list) {
		// Rows are rebuilt from scratch on every call, so the cached rows are replaced when the
		// response arrives.
		messageLayout.removeAllViews();
		if (!CommonUtils.isListEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				MessageModel m = list.get(i);

				View v = LayoutInflater.from(this).inflate(R.layout.item_message, null);
				TextView titleTv = (TextView) v.findViewById(R.id.title_tv);
				TextView timeTv = (TextView) v.findViewById(R.id.time_tv);

				titleTv.setText(m.getTitle());
				String dateText = m.getDate();
				try {
					// Keeps the text between the first hyphen and the first space, so yyyy-MM-dd
					// HH:mm becomes MM-dd. With no space the end index is -1 and substring throws,
					// so the original text is shown unchanged.
					dateText = dateText.substring(dateText.indexOf("-") + 1,
							dateText.indexOf(" "));
				} catch (Exception e) {
				}
				timeTv.setText(dateText);

				LinearLayout spLayout = new LinearLayout(this);
				LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				spLayout.setLayoutParams(spParams);

				// The last row gets its own background selector; every other row uses the middle
				// one.
				if (i == list.size() - 1) {
					spLayout.setBackgroundResource(R.drawable.item_layout_last_selector);
				} else {
					spLayout.setBackgroundResource(R.drawable.item_layout_middle_selector);
				}

				spLayout.setOnClickListener(this);
				// The id and the tag key are the same resource; onClick uses it both to recognise
				// a row and to read back its message.
				spLayout.setTag(R.id.message_item_id, m);
				spLayout.setId(R.id.message_item_id);
				spLayout.setGravity(Gravity.CENTER_VERTICAL);
				spLayout.addView(v);

				messageLayout.addView(spLayout);
			}
		}
	}

	public void loadMessages(boolean showLoading) {
		String messageData = HomeFragmentConfig.getInstance(MessageListNewActivity.this)
				.getCommunityData(communityCode, this);
		// With no cached data the request always shows its loading text; with cached data the rows
		// are drawn first and showLoading decides.
		if (CommonUtils.isEmpty(messageData)) {
			fetchMessages(true);
		} else {
			List<MessageModel> list = (List<MessageModel>) CommunityMessageParser
					.parseMessages(messageData).get("messages");
			showMessages(list);
			fetchMessages(showLoading);
		}
	}

	public void fetchMessages(boolean set) {
		// When set is false, -1 goes to HttpTask for both the loading and the failure text.
		int loadingMessage = -1;
		int loadingFailMessage = -1;
		if (set) {
			loadingMessage = R.string.message_loading;
			loadingFailMessage = R.string.message_loading_fail;
		}

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("communityCode", communityCode);
			// The date parameter is always sent as empty text.
			params.put("date", "");
			HttpRequest r = new HttpRequest("http://data.portal.example/gateway/messages",
					params);
			HttpTask task = new HttpTask(MessageListNewActivity.this, loadingMessage, 0,
					loadingFailMessage, new MessageListCallback(MessageListNewActivity.this));
			task.execute(r);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_item_id: {
			// Only the wrapper rows built in showMessages carry this id, and each holds its
			// message under the same key.
			MessageModel m = (MessageModel) v.getTag(R.id.message_item_id);
			if (m != null) {
				CommonUtils.openAction(m.getTitle(), m.getAction(), this);
			}
			break;
		}
		}
	}
}
