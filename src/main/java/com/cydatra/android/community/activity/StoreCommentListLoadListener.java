/*
 * Appends one page of loaded comments and updates the footer. The footer is hidden for an empty
 * store, shows no more on the last or an empty page, and otherwise invites another load.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model.TempStoreComment;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

class StoreCommentListLoadListener implements ResultCallback {
	 final StoreCommentListActivity activity;
	StoreCommentListLoadListener(StoreCommentListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(int event, int code, Object value) {
		// The footer is reset to load more first, so a failed request leaves it ready to retry.
		activity.showLoadMore();
		if (code == 1 && null != value) {
			TempStoreComment commentList = (TempStoreComment) value;
			activity.totalPages = commentList.getTotal();					
			// A total of zero hides the footer entirely.
			if (0L == activity.totalPages) {
				activity.loadMoreLayout.setVisibility(View.GONE);
			} else {			
				List<Comment> list = commentList.getList();
				if (CommonUtils.isEmptyList(list)) {
					activity.showNoMore();					
				} else {
					activity.loadMoreLayout.setVisibility(View.VISIBLE);
					activity.comments.addAll(list);
					// For example, with currentPage at 2 and totalPages at 3, the increment gives
					// 3, and 3 >= 3 shows no more.
					activity.currentPage++;					
					if (activity.currentPage >= activity.totalPages) {
						activity.showNoMore();
					} else {
						activity.showLoadMore();
					}
					// Only the newly loaded page is rendered, while comments keeps every page.
					activity.renderComments(list);		
				}
			}
		}
	}

}
