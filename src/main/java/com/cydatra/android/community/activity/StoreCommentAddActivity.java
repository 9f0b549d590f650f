/*
 * Lets the user post a comment on one store. onCreate sets the layout and injects views, then init
 * reads the "STORE_CODE" extra and sets up the title bar, whose right button runs submitComment
 * through StoreCommentAddSubmitListener. submitComment works on the comment field, so comment must
 * hold the text before it is called. It checks the text, cleans it, and sends it with the user and
 * store codes in one HTTP request, and StoreCommentAddResultListener handles the reply.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.Map;

public class StoreCommentAddActivity extends BaseActivity {

	@DbField(sortIndex = R.id.content_et)
	MyEditText contentEt;

	/**
	 * Null when the intent has no "STORE_CODE" extra, and it is then put into the request as null.
	 */
	private String storeCode;
	String comment;

	private void init() {
		initWindow();
		initExtras();
	}

	private void initWindow() {
		CommonUtils.setupWindow(this);
		initTitleBar();
		readStoreCode();
	}

	private void readStoreCode() {
		storeCode = getIntent().getStringExtra("STORE_CODE");
	}

	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new StoreCommentAddCloseListener(this));
		setTitleRes(R.string.title_store_comment_add);
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_commit,
				new StoreCommentAddSubmitListener(this));
	}

	private void initExtras() {
	}

	/**
	 * A null, empty or whitespace-only comment only shows a toast and sends nothing. For example,
	 * "  hi \n" passes the check and is sent as "hi".
	 */
	final void submitComment() {
		// The empty check also runs on the trimmed text.
		if (CommonUtils.isEmpty(comment) || CommonUtils.isEmpty(comment.trim())) {
			CommonUtils.showToast(this,
					R.string.tv_text_comment_null);
		} else {
			if (!CommonUtils.isEmpty(comment)) {
				comment = comment.trim();
				// This removes only LF characters after trimming, so "good\nfood " is sent as
				// "goodfood". Any CR is kept.
				comment = comment.replaceAll("\n", "");
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userCode", this.getUserState().getUserCode());
			params.put("storeCode", storeCode);
			// The tag is always sent empty.
			params.put("tag", "");
			params.put("comment", comment);
			HttpRequest request = new HttpRequest("http://data.neighborhood.example/gateway/store/comment",
					params);
			// HttpTask shows the sending, success and failure messages. The listener handles the
			// response.
			new HttpTask(this, R.string.tv_text_sending,
					R.string.tv_text_sending_success,
					R.string.tv_text_sending_fail,
					new StoreCommentAddResultListener(this)).execute(request);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_comment_add);
		injectViews();
		init();
	}

}
