package com.cydatra.android.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of store comments.
 */
public class TempStoreComment implements Serializable {
	private static final long serialVersionUID = 1L;

	private int total;
	private int limit;
	private List<Comment> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public List<Comment> getList() {
		return list;
	}

	public void setList(List<Comment> list) {
		this.list = list;
	}
}
