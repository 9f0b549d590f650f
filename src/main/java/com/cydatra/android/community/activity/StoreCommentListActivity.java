/*
 * Lists the comments of the store whose code comes in the "STORE_CODE" extra, requesting them in
 * pages of 10 from a gateway through HttpTask. The result goes to StoreCommentListLoadListener,
 * and rendering is done by StoreViews.fillComments into the comment layout. totalPages and
 * currentPage are shared with the listeners and gate whether loadComments sends a request. When a
 * child screen started with request code 1 returns OK with non-empty "content", the list is
 * cleared and fetched again from page 0. After any such OK result, a broadcast is sent so a store
 * detail screen can react to the added comment.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCommentListActivity extends BaseActivity {

	@DbField(sortIndex = R.id.scroll_view)
	private ScrollView scrollView;
	@DbField(sortIndex = R.id.comment_list_layout)
	private LinearLayout commentListLayout;
	@DbField(sortIndex = R.id.load_more_layout)
	LinearLayout loadMoreLayout;
	@DbField(sortIndex = R.id.load_more_tv)
	private TextView loadMoreTv;
	@DbField(sortIndex = R.id.load_more_view)
	private LinearLayout loadMoreView;

	private String storeCode;

	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Starts at 0 so the first loadComments call passes its guard, since 0 <= 0.
	 */
	long totalPages = 0;
	int currentPage = 0;

	private void init() {
		initData();
		bindLoadMore();
	}

	final void loadComments() {
		// Requests stop once currentPage exceeds totalPages; with totalPages 3, pages 0 to 3 can
		// still be fetched.
		if (currentPage <= totalPages) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("storeCode", storeCode);
			params.put("page", currentPage);
			params.put("pageSize", 10);
			HttpRequest request = new HttpRequest(
					"http://data.neighborhood.example/gateway/store/comments", params);
			new HttpTask(this, R.string.message_loading, 0,
					R.string.tv_text_loading_fail,
					new StoreCommentListLoadListener(this)).execute(request);
		}
	}

	private void onCommentsLoaded(final List<Comment> list) {
		renderComments(list);
	}

	void renderComments(final List<Comment> list) {
		// The scroll view is only made visible for a non-empty list; an empty result leaves its
		// visibility as it was.
		if (!CommonUtils.isListEmpty(list))
			scrollView.setVisibility(View.VISIBLE);
		StoreViews.fillComments(list, commentListLayout, false, totalPages,
				this);
	}

	private void initData() {
		initTitleBar();
		storeCode = getIntent().getStringExtra("STORE_CODE");
		loadComments();
	}

	final void showNoMore() {
		LogUtil.error("已经加载完了");
		loadMoreTv.setText(getString(R.string.tv_text_list_no_more));
		// Disabling the view stops the load-more click from firing again, and the whole row is
		// hidden.
		loadMoreView.setEnabled(false);
		loadMoreLayout.setVisibility(View.GONE);
	}

	final void showLoadMore() {
		LogUtil.error("还没加载完");
		loadMoreTv.setText(getString(R.string.btn_text_listview_find_more));
		// Re-enables the click but leaves loadMoreLayout's visibility unchanged.
		loadMoreView.setEnabled(true);
	}

	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new StoreCommentListCloseListener(this));
		setTitleRes(R.string.title_store_comment);
	}

	private void bindLoadMore() {
		loadMoreView.setOnClickListener(new StoreCommentListMoreListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {

		if (RESULT_OK == resultCode && requestCode == 1) {
			String isSubmit = result.getStringExtra("content");
			if (!CommonUtils.isEmpty(isSubmit)) {
				// A new list replaces the old one instead of clearing it in place.
				this.comments = new ArrayList<Comment>();
				// Setting totalPages to 1 lets loadComments pass its guard again. currentPage is
				// reset so the first page is fetched again.
				this.totalPages = 1;
				this.currentPage = 0;
				// Rendered rows are removed so the refetched first page does not appear below the
				// old comments.
				this.commentListLayout.removeAllViews();
				this.loadMoreLayout.setVisibility(View.GONE);
				this.loadComments();
			}
			// Sent for every OK result with request code 1, even when "content" is empty and
			// nothing is reloaded.
			sendBroadcast(new Intent(
					"com.cydatra.android.community.activity.storedetail.addComemnt"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is registered under this key before its layout is set.
		CommonUtils.registerActivity(this, "STORE_COMMENT_LIST");
		setContentView(R.layout.activity_store_comment_list);
		injectViews();
		init();
	}

}
