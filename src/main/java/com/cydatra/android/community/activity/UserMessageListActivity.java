/*
 * Lists the user's personal messages, showing the locally stored copy first and then refreshing
 * from the server. Reads and writes go through PersonMessageDao, which ensureService creates
 * lazily before each use. The adapter is created on the first showMessages call and updated after
 * that. Tapping an item opens the message and, if it is unread, reports it as read to the server.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.PersonMessageDao;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageListActivity extends BaseActivity implements
		View.OnClickListener {
	@DbField(id = R.id.tips_layout)
	private LinearLayout tipsLayout;

	@DbField(id = R.id.listview)
	private ListView listView;

	/**
	 * Only ensureService assigns this; every DAO-using method calls ensureService first, so it is
	 * never used while null.
	 */
	private PersonMessageDao messageService;

	private ResultCallback responseCallback = new MessageListLoadCallback(this);
	private PersonMessageAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_person_message_list);

		injectViews();

		loadMessages();

		setupListeners();
	}

	/**
	 * Cache-first load: an empty local list triggers a network load with a progress message;
	 * otherwise the cached messages are shown and a quiet refresh follows.
	 */
	private void loadMessages() {
		ensureService();
		initTitle();

		List<PersonMessage> messages = queryLocalMessages();
		if (CommonUtils.isEmptyList(messages)) {
			requestMessages(true);
		} else {
			showMessages(messages);
			requestMessages(false);
		}
	}
	
	/**
	 * Passes 1 and the page number to updateReadFlag for the current user.
	 */
	void loadPage(int page){
		ensureService();
		messageService.updateReadFlag(getUserState().getUserCode(), 1,page);
	}

	/**
	 * The local row id is passed to HttpTask next to the request, and the reply goes to
	 * MessageDeleteCallback.
	 */
	private void markMessageRead(int id, long messageId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userCode", getUserState()
				.getUserCode());
		params.put("messageId", messageId);

		HttpRequest httpRequest = new HttpRequest(
				"http://data.example/gateway/user/messages/read", params);

		HttpTask task = new HttpTask(this, -1, 0, -1, id, new MessageDeleteCallback(this));
		task.execute(httpRequest);
	}

	/**
	 * The first call creates and attaches the adapter; later calls only replace its data.
	 */
	void showMessages(List<PersonMessage> args) {
		if (adapter == null) {
			createAdapter(args);
		} else {
			updateAdapter(args);
		}
	}

	/**
	 * The loading message is shown only when forced; the failure message is always set.
	 */
	private void requestMessages(boolean forceUpdate) {

		int messageId = -1;

		if (forceUpdate) {
			messageId = R.string.message_loading;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userCode", getUserState()
				.getUserCode());

		HttpRequest httpRequest = new HttpRequest(
				"http://data.example/gateway/user/messages", params);
		HttpTask task = new HttpTask(this, messageId, 0,
				R.string.message_loading_fail, responseCallback);
		task.execute(httpRequest);
	}

	final void refreshMessages() {
		new MessageListLoadTask(this).execute();
	}

	void saveMessages(List<PersonMessage> args) {
		ensureService();
		messageService.insertAll(args);
	}

	final List<PersonMessage> queryMessages() {
		ensureService();
		return messageService.findByUser(getUserState().getUserCode());
	}

	private void createAdapter(List<PersonMessage> args) {
		adapter = new PersonMessageAdapter(this, args, this);
		listView.setAdapter(adapter);
	}

	private void setupListeners() {
	}

	private void updateAdapter(List<PersonMessage> args) {
		adapter.setData(args);
	}

	private void initTitle() {
		addBackButton();
		setTitleRes(R.string.title_person_message);
	}

	/**
	 * Same query as queryMessages.
	 */
	private List<PersonMessage> queryLocalMessages() {
		ensureService();
		return messageService.findByUser(getUserState().getUserCode());
	}
	
	final void clearMessages()
	{
		ensureService();
		messageService.deleteByUser(getUserState().getUserCode());
	}

	private void ensureService() {
		if (messageService == null) {
			messageService = (PersonMessageDao) DaoFactory.getInstance(this)
					.getDao(23);
		}
	}
	
	/**
	 * Hides the list and shows the empty-state layout instead.
	 */
	final void showEmptyTips()
	{
		listView.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (R.id.message_person_item_id == v.getId()) {
			// Items keep the message as a tag under this id; a missing tag is ignored.
			Object obj = v.getTag(R.id.message_person_item_id);
			if(obj != null)
			{
				PersonMessage message = (PersonMessage) obj;
				String action = message.getAction();
				CommonUtils.openMessage(message.getTitle(), action, this);

				// Only unread messages (isRead 0) cause the read request.
				if (message.getIsRead() == 0) {
					markMessageRead(message.getId(), message.getMessageId());
				}
			}
		}
	}
}
