package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * The comment summary of an order.
 */
public class Summary implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private int count;
	private int total;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
