package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A store search result entry.
 */
public class Link implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String subtitle;
	private String url;
	private int page;
	private int size;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
