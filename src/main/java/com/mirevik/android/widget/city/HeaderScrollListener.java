package com.mirevik.android.widget.city;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Moves the pinned group header of a ScrollListView as the list scrolls.
 */
class HeaderScrollListener implements OnScrollListener {
	final ScrollListView listView;

	HeaderScrollListener(ScrollListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listView.configureHeaderView(firstVisibleItem);
		listView.invalidate();
	}
}
