package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * A picture of a shop.
 */
public class StorePic implements Serializable {
	private static final long serialVersionUID = 1L;

	private long picId;
	private String picFile;
	private int sort;

	public long getPicId() {
		return picId;
	}

	public void setPicId(long picId) {
		this.picId = picId;
	}

	public String getPicFile() {
		return picFile;
	}

	public void setPicFile(String picFile) {
		this.picFile = picFile;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
