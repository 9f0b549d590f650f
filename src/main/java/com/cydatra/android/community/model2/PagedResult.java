package com.cydatra.android.community.model2;

import java.io.Serializable;
import java.util.List;

/**
 * One page of third-party order items.
 */
public class PagedResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<ItemDetail> items;
	private int page;
	private int total;
	private boolean hasMore;

	public List<ItemDetail> getItems() {
		return items;
	}

	public void setItems(List<ItemDetail> items) {
		this.items = items;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
